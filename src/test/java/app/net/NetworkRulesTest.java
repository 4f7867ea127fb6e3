/*
 * Tests the HTTP layer against a local StandInServer. setUp points the app's environment at the
 * server, rebuilds Retrofit and attaches an interceptor that records each outgoing request. login
 * runs the SMS flow with the code the server issued and fills UserSession, which teardown logs out
 * after every test. The tests check the signing and token headers, that an error envelope becomes
 * a VerifyException through ResponseTransformer, and that a rejected token handled by
 * ErrorHandlingTransformer clears the session.
 */
package app.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.ArrayMap;

import app.api.AuthApi;
import app.api.MainApi2;
import app.api.OrderApi;
import app.config.AppConfig;
import app.user.UserSession;

import com.elrelor.android.dto.PageDTO;
import com.elrelor.android.entity.CoursesEntity;
import com.elrelor.android.entity.PayEntity;
import com.elrelor.android.entity.UserAuthEntity;
import com.elrelor.android.entity.params.FavoriteParams;
import com.elrelor.android.exception.VerifyException;
import com.elrelor.android.http.API;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.Request;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import rx.observers.TestSubscriber;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(sdk = 35)
public class NetworkRulesTest {
    private static final String PHONE = "13800000001";

    private StandInServer server;
    private final List<Request> sent = new ArrayList<>();
    /**
     * Added as a network interceptor, so it sees each request as it goes out to the server. The
     * header test reads the last one recorded.
     */
    private final Interceptor recorder = chain -> {
        sent.add(chain.request());
        return chain.proceed(chain.request());
    };

    @Before
    public void setUp() throws Exception {
        server = new StandInServer(Paths.get(StandInServer.DEFAULT_SEED)).start(0);
        // The environment URL is stored before AppConfig.init and API.resetRetrofit, so the
        // rebuilt Retrofit targets the server. The header test's last assert checks this.
        io.galvafen.library.Config.putString("currentEnvironment", server.baseUrl());
        AppConfig.init();
        API.resetRetrofit();
        API.addNetworkInterceptor(recorder);
    }

    @After
    public void tearDown() {
        // Removed so the recorder does not stay on the shared API client for later tests.
        API.removeNetworkInterceptor(recorder);
        UserSession.getInstance().logout();
        server.stop();
    }

    private String login() {
        // A code must be requested first so the server has one to return through issuedCode.
        API.createService(AuthApi.class).sendSmsCode(PHONE, "login", "86").toBlocking().first();
        UserAuthEntity auth = API.createService(AuthApi.class)
                .loginWithThirdParty(PHONE, null, server.issuedCode(PHONE))
                .compose(new ResponseTransformer<>()).toBlocking().first();
        signIn(auth);
        return auth.getApiToken();
    }

    private static void signIn(UserAuthEntity auth) {
        UserSession.getInstance().userAuth.set(auth);
        UserSession.getInstance().apiToken.set(auth.getApiToken());
        UserSession.getInstance().loggedIn.set(true);
    }

    private static String md5(String s) throws Exception {
        byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
        // "%032x" pads the digest to 32 hex digits, keeping leading zeros that BigInteger's value
        // drops.
        return String.format("%032x", new BigInteger(1, d));
    }

    @Test
    public void headerInterceptorSignsRequestsAndSendsTheSessionToken() throws Exception {
        String token = login();
        API.createService(MainApi2.class).getCourseFavoriteList(1, 0, "content")
                .compose(new ResponseTransformer<>()).toBlocking().first();

        Request last = sent.get(sent.size() - 1);
        assertEquals("Bearer " + token, last.header(API.HEADER_AUTHORIZATION));
        assertEquals(token, last.header(API.HEADER_API_TOKEN));
        // The sign header is lower-cased before it is compared with the MD5 of the request time
        // followed by SIGN_KEY, so either hex case passes.
        assertEquals(md5(last.header(API.HEADER_REQ_TIME) + API.SIGN_KEY), last.header(API.HEADER_SIGN).toLowerCase());
        assertTrue(last.url().toString().startsWith(server.baseUrl()));
    }

    @Test
    public void errorEnvelopeReachesTheCallerAsAnError() {
        API.createService(AuthApi.class).sendSmsCode(PHONE, "login", "86").toBlocking().first();
        TestSubscriber<UserAuthEntity> subscriber = new TestSubscriber<>();
        // No code "wrong" was issued, so the server replies with an error envelope.
        // ResponseTransformer must turn that into a VerifyException carrying code 2005.
        API.createService(AuthApi.class).loginWithThirdParty(PHONE, null, "wrong")
                .compose(new ResponseTransformer<>()).subscribe(subscriber);

        subscriber.assertError(VerifyException.class);
        assertEquals(2005, ((VerifyException) subscriber.getOnErrorEvents().get(0)).getCode());
    }

    @Test
    public void expiredTokenLogsTheUserOut() {
        signIn(new UserAuthEntity().setApiToken("expired"));
        io.galvafen.library.Config.putBoolean("ifExit", true);

        TestSubscriber<PageDTO<CoursesEntity>> subscriber = new TestSubscriber<>();
        API.createService(MainApi2.class).getCourseFavoriteList(1, 0, "content")
                .compose(new ErrorHandlingTransformer<>()).subscribe(subscriber);
        // The main looper is idled between waits so work posted to it can run. The loop stops at
        // the first error or after 200 rounds of up to 20 ms each.
        for (int i = 0; i < 200 && subscriber.getOnErrorEvents().isEmpty(); i++) {
            subscriber.awaitTerminalEvent(20, TimeUnit.MILLISECONDS);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(1, subscriber.getOnErrorEvents().size());
        // After the rejected token, the session holds no auth and an empty token string.
        assertNull(UserSession.getInstance().getUserAuth().get());
        assertEquals("", UserSession.getInstance().getApiToken().get());
    }
}
