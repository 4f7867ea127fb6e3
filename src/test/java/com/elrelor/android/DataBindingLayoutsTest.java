/*
 * Checks by reflection under Robolectric that every data-binding layout inflates correctly. It
 * reads the mapper list from the generated DataBinderMapperImpl and gathers each "layout/…" tag
 * and its id from the static maps in each mapper's nested classes. Each layout is then inflated
 * through DataBindingUtil under a Material light theme. The binding must be the one its root maps
 * back to, must leave no final view or included-binding field null, and its static
 * inflate(LayoutInflater), if it has one, must return the same class. Failures are collected
 * instead of thrown, so one run reports every broken layout.
 */
package com.elrelor.android;

import static org.junit.Assert.assertTrue;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.MergedDataBinderMapper;
import androidx.databinding.ViewDataBinding;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Every layout the mappers name inflates through DataBindingUtil into a binding that holds the
 * inflated root, and that binding's own static inflate(LayoutInflater), where it has one, names the
 * same layout.
 */
@RunWith(RobolectricTestRunner.class)
public class DataBindingLayoutsTest {

    @Test
    public void everyMappedLayoutInflatesIntoItsBinding() throws Exception {
        // LinkedHashMap keeps the tables' order for the report. A tag found in two mappers keeps
        // the later mapper's layout id.
        Map<String, Integer> layouts = new LinkedHashMap<>();
        for (DataBinderMapper mapper : mappers()) {
            layouts.putAll(layoutTables(mapper.getClass()));
        }
        // The floor is 342 + 17 + 5 = 364 tags. If reflection finds fewer tables or entries, the
        // test fails here instead of checking nothing.
        assertTrue(layouts.size() >= 342 + 17 + 5);

        // The layouts are inflated under a MaterialComponents theme because Material widgets throw
        // when the theme lacks their attributes.
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(
                RuntimeEnvironment.getApplication(),
                com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar));
        List<String> failures = new ArrayList<>();
        for (Map.Entry<String, Integer> e : layouts.entrySet()) {
            String tag = e.getKey();
            try {
                // The layout is inflated with no parent and attachToParent false, so the binding's
                // root is the layout's own top view.
                ViewDataBinding binding = DataBindingUtil.inflate(inflater, e.getValue(), null, false);
                if (binding == null) {
                    failures.add(tag + ": no binding");
                    continue;
                }
                View root = binding.getRoot();
                // getBinding(root) must return this very instance. A null or different binding
                // means the root's tag does not lead back to it.
                if (DataBindingUtil.getBinding(root) != binding) {
                    failures.add(tag + ": root not bound to " + binding.getClass().getName());
                    continue;
                }
                // unboundViews returns names each led by a space, or an empty string when every
                // checked field is set, so the message reads "finds no a b".
                String unbound = unboundViews(binding);
                if (!unbound.isEmpty()) {
                    failures.add(tag + ": " + binding.getClass().getName() + " finds no" + unbound);
                    continue;
                }
                // The lookup also searches superclasses because a generated Impl binding class can
                // inherit the static inflate from its abstract parent.
                Method inflate = staticInflate(binding.getClass());
                if (inflate != null) {
                    Object own = inflate.invoke(null, inflater);
                    // The classes must match exactly, so a subclass or parent class returned by
                    // inflate counts as a mismatch.
                    if (own == null || own.getClass() != binding.getClass()) {
                        failures.add(tag + ": " + binding.getClass().getName() + " inflates "
                                + (own == null ? null : own.getClass().getName()));
                    }
                }
            } catch (Throwable t) {
                // Method.invoke wraps a thrown error in InvocationTargetException, so the cause is
                // reported when there is one. Catching Throwable keeps one failing layout from
                // stopping the loop.
                Throwable cause = t.getCause() != null ? t.getCause() : t;
                failures.add(tag + ": " + cause);
            }
        }
        assertTrue(failures.size() + " of " + layouts.size() + " layouts fail:\n"
                + String.join("\n", failures), failures.isEmpty());
    }

    /** The mappers DataBindingUtil asks: the app's and every module mapper it collects. */
    @SuppressWarnings("unchecked")
    private static List<DataBinderMapper> mappers() throws Exception {
        // The generated class is loaded by name and built through its no-argument constructor made
        // accessible. Its private mMappers field, inherited from MergedDataBinderMapper, holds the
        // collected mappers.
        Constructor<?> c = Class.forName("androidx.databinding.DataBinderMapperImpl").getDeclaredConstructor();
        c.setAccessible(true);
        Object merged = c.newInstance();
        Field f = MergedDataBinderMapper.class.getDeclaredField("mMappers");
        f.setAccessible(true);
        return (List<DataBinderMapper>) f.get(merged);
    }

    /** The tag-to-layout tables a mapper's nested classes hold ("layout/name_0" to R.layout.name). */
    @SuppressWarnings("unchecked")
    private static Map<String, Integer> layoutTables(Class<?> mapper) throws Exception {
        Map<String, Integer> result = new LinkedHashMap<>();
        // Every static Map field of every nested class is read. Only String keys starting with
        // "layout/" are kept, each with its Integer value.
        for (Class<?> nested : mapper.getDeclaredClasses()) {
            for (Field f : nested.getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers()) && Map.class.isAssignableFrom(f.getType())) {
                    f.setAccessible(true);
                    for (Map.Entry<Object, Object> e : ((Map<Object, Object>) f.get(null)).entrySet()) {
                        if (e.getKey() instanceof String && ((String) e.getKey()).startsWith("layout/")) {
                            result.put((String) e.getKey(), (Integer) e.getValue());
                        }
                    }
                }
            }
        }
        return result;
    }

    /** The view and included-binding fields of the binding that the inflated layout left null. */
    private static String unboundViews(ViewDataBinding binding) throws IllegalAccessException {
        StringBuilder names = new StringBuilder();
        // The walk goes from the concrete class up to ViewDataBinding without including it, so
        // fields of both an Impl class and its parent are checked.
        for (Class<?> c = binding.getClass(); c != ViewDataBinding.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                // Only final instance fields typed as a View or a ViewDataBinding are checked.
                // Non-final and static fields are skipped.
                if (!Modifier.isStatic(f.getModifiers()) && Modifier.isFinal(f.getModifiers())
                        && (View.class.isAssignableFrom(f.getType())
                                || ViewDataBinding.class.isAssignableFrom(f.getType()))) {
                    f.setAccessible(true);
                    if (f.get(binding) == null) {
                        names.append(' ').append(f.getName());
                    }
                }
            }
        }
        return names.toString();
    }

    private static Method staticInflate(Class<?> cls) {
        // The search stops at ViewDataBinding or null. A non-static inflate is skipped and the
        // search continues in the superclass.
        for (Class<?> c = cls; c != null && c != ViewDataBinding.class; c = c.getSuperclass()) {
            try {
                Method m = c.getDeclaredMethod("inflate", LayoutInflater.class);
                if (Modifier.isStatic(m.getModifiers())) {
                    m.setAccessible(true);
                    return m;
                }
            } catch (NoSuchMethodException ignored) {
                // look in the superclass
            }
        }
        return null;
    }
}
