/*
 * Builds every screen without running its lifecycle, then runs its view look-ups against its own
 * layout. Activities come from the manifest, kept only when they are concrete BaseActivity
 * subclasses; fragments come from a walk over the compiled class directory in fragmentClasses.
 * Each screen that throws is recorded by check rather than stopping the run, so one failure lists
 * every broken screen. The test also demands more than 100 screens, so a scan that finds nothing
 * cannot pass.
 */
package com.elrelor.android;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.view.LayoutInflaterCompat;

import com.elrelor.android.newFramework.base.BaseActivity;
import com.elrelor.android.newFramework.base.BaseMVPFragment;
import com.elrelor.android.newFramework.ui.activity.PlaySettingActivity;

import java.io.File;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.ui.list.BaseFragment;

/**
 * Each screen's content layout gives the views its own look-ups read the types they read: every
 * activity the manifest declares on BaseActivity sets its layout as its onCreate does (with the
 * skin inflater that BaseActivity installs) and runs initViews; every fragment on the app's
 * fragment bases inflates its getLayoutId() in such an activity and runs initViews(root).
 */
@RunWith(RobolectricTestRunner.class)
public class ScreenLayoutsTest {

    @Test
    public void everyScreenLayoutHoldsTheViewTypesItsLookUpsRead() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        List<String> failures = new ArrayList<>();
        int screens = 0;
        // GET_ACTIVITIES is what fills the activities array read here.
        for (ActivityInfo info : app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES).activities) {
            Class<?> type;
            try {
                type = Class.forName(info.name);
            } catch (ClassNotFoundException e) {
                continue; // a library's activity that the build leaves out
            }
            // Only concrete BaseActivity subclasses have a getLayoutId and initViews to call;
            // other activities are skipped and not counted.
            if (!BaseActivity.class.isAssignableFrom(type) || Modifier.isAbstract(type.getModifiers())) {
                continue;
            }
            // The count goes up before the attempt, so a screen that fails still counts toward the
            // total of more than 100.
            screens++;
            try {
                // get() returns the activity without calling onCreate; the next three lines do the
                // parts of onCreate this check needs.
                BaseActivity activity = Robolectric.buildActivity(type.asSubclass(BaseActivity.class)).get();
                // The factory must be set before the first inflate, because an inflater accepts a
                // factory only once; with it set, the skin factory builds the views as the real
                // screen would.
                LayoutInflaterCompat.setFactory2(LayoutInflater.from(activity), activity);
                activity.setContentView(activity.getLayoutId());
                activity.initViews();
            } catch (Throwable t) {
                check(type, t, failures);
            }
        }

        // A single activity hosts every fragment, and its inflater gets the skin factory once,
        // before any fragment inflates.
        BaseActivity host = Robolectric.buildActivity(PlaySettingActivity.class).get();
        LayoutInflaterCompat.setFactory2(LayoutInflater.from(host), host);
        for (Class<?> type : fragmentClasses()) {
            screens++;
            try {
                // A constructor that throws arrives wrapped in InvocationTargetException, which
                // check unwraps.
                Object fragment = type.getDeclaredConstructor().newInstance();
                if (fragment instanceof BaseFragment) {
                    BaseFragment f = (BaseFragment) fragment;
                    // rootView is set before initViews, for look-ups that read the field rather
                    // than the argument; the layout inflates with no parent and is not attached.
                    f.rootView = LayoutInflater.from(host).inflate(f.getLayoutId(), null, false);
                    f.initViews(f.rootView);
                } else {
                    // fragmentClasses returns only types on one of the two bases, so anything that
                    // is not a BaseFragment is a BaseMVPFragment.
                    BaseMVPFragment<?> f = (BaseMVPFragment<?>) fragment;
                    View root = LayoutInflater.from(host).inflate(f.getLayoutId(), null, false);
                    f.initViews(root);
                }
            } catch (Throwable t) {
                check(type, t, failures);
            }
        }
        assertTrue("only " + screens + " screens", screens > 100);
        assertTrue(failures.size() + " screens fail:\n" + String.join("\n", failures), failures.isEmpty());
    }

    /** A look-up that reads a view as another type, or finds none where the screen uses it, fails the screen. */
    private static void check(Class<?> type, Throwable t, List<String> failures) {
        // Only one level of InvocationTargetException is unwrapped, to report the screen's own
        // exception.
        Throwable cause = t instanceof java.lang.reflect.InvocationTargetException ? t.getCause() : t;
        failures.add(type.getName() + ": " + cause);
    }

    /** The concrete fragments with a no-argument constructor on the app's two fragment bases. */
    private static List<Class<?>> fragmentClasses() throws Exception {
        // The resource path of BaseFragment's class file, for example
        // app/ui/list/BaseFragment.class.
        String base = BaseFragment.class.getName().replace('.', '/') + ".class";
        // This requires BaseFragment to load from a directory of class files, since the walk below
        // works on a file tree.
        Path root = Paths.get(ClassLoader.getSystemClassLoader().getResource(base).toURI());
        // The path splits into as many parts as there are steps up: for
        // app/ui/list/BaseFragment.class that is four, list, ui, app and then the classes root.
        for (int i = base.split("/").length; i > 0; i--) {
            root = root.getParent();
        }
        List<Class<?>> result = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path p : (Iterable<Path>) files::iterator) {
                String name = p.toString();
                // Only top-level classes named ...Fragment qualify; a '$' marks a nested or
                // anonymous class.
                if (!name.endsWith("Fragment.class") || name.contains("$")) {
                    continue;
                }
                // ISO-8859-1 maps each byte to exactly one char, so the raw class bytes can be
                // searched for the ASCII name initViews, which appears when the class declares or
                // calls it.
                String bytes = new String(Files.readAllBytes(p), StandardCharsets.ISO_8859_1);
                if (!bytes.contains("initViews")) {
                    continue;
                }
                // The path relative to the root, with separators turned into dots, is the class
                // name with ".class" still on the end.
                String className = root.relativize(p).toString().replace(File.separatorChar, '.');
                Class<?> type = Class.forName(className.substring(0, className.length() - ".class".length()));
                // Abstract classes and those without a no-argument constructor are left out, since
                // newInstance needs one.
                if ((BaseFragment.class.isAssignableFrom(type) || BaseMVPFragment.class.isAssignableFrom(type))
                        && !Modifier.isAbstract(type.getModifiers()) && hasNoArgConstructor(type)) {
                    result.add(type);
                }
            }
        }
        return result;
    }

    /**
     * getDeclaredConstructor finds a no-argument constructor of any visibility.
     */
    private static boolean hasNoArgConstructor(Class<?> type) {
        try {
            type.getDeclaredConstructor();
            return true;
        } catch (NoSuchMethodException e) {
            return false;
        }
    }
}
