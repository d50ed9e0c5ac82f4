/*
 * Runs the user presenters against a backend from AppHost, with the test class itself as IUserView
 * and IUserMsgView, so each view callback appends a tagged string to mResults. setUp builds an
 * AboutActivity, clears stored user data and registers the test with CallbackManager. tearDown
 * unregisters it and clears again, so each test starts logged out. Tests start a request, wait
 * through AppHost.waitFor until the expected number of results has arrived, then check their text.
 * Some repoint RetrofitManager at a server answering 500 or at a refused port, or wrap a plain
 * Retrofit service in RetrofitProxy directly.
 */
package com.belrivan.library.xqopenlibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.os.Build;

import com.belrivan.iot.znc.AppHost;
import com.belrivan.iot.znc.activities.AboutActivity;
import com.belrivan.library.xqopenlibrary.beans.baseBeans.BaseNetUserBean;
import com.belrivan.library.xqopenlibrary.managers.RetrofitManager;
import com.belrivan.library.xqopenlibrary.mvp.bean.UserPhoneInfoBean;
import com.belrivan.library.xqopenlibrary.mvp.bean.response.AddSceneRespBean;
import com.belrivan.library.xqopenlibrary.mvp.bean.response.GetUserInfoRespBean;
import com.belrivan.library.xqopenlibrary.mvp.bean.response.GetUserMsgsRespBean;
import com.belrivan.library.xqopenlibrary.mvp.model.networkapi.UserService;
import com.belrivan.library.xqopenlibrary.mvp.presenter.UserMsgPresenter;
import com.belrivan.library.xqopenlibrary.mvp.presenter.UserPresenter;
import com.belrivan.library.xqopenlibrary.mvp.view.IUserMsgView;
import com.belrivan.library.xqopenlibrary.mvp.view.IUserView;
import com.belrivan.library.xqopenlibrary.network.managers.CallbackManager;
import com.belrivan.library.xqopenlibrary.utils.UserInfoStorage;
import com.belrivan.stubs.server.BackendServer;
import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/** The REST client: RetrofitManager, DefaultInterceptor, RetrofitProxy and CallbackManager under a presenter. */
@RunWith(RobolectricTestRunner.class)
public class RestClientTest implements IUserView, IUserMsgView {

    /**
     * Thread-safe list, so callbacks can append to it while the test's wait conditions read it;
     * the view methods below tag each entry with the callback that made it.
     */
    private final List<String> mResults = new CopyOnWriteArrayList<>();
    private BackendServer mServer;

    @Before
    public void setUp() throws Exception {
        mServer = AppHost.server();
        // the presenters' callbacks toast on the screen on top
        Robolectric.buildActivity(AboutActivity.class).setup();
        // With the stored user cleared, each test's first request is made logged out, which the
        // refused cases rely on.
        UserInfoStorage.clear();
        // tearDown undoes this registration with CallbackManager, so a finished test's instance
        // does not stay registered.
        CallbackManager.registerNetInvoker(this);
    }

    @After
    public void tearDown() {
        CallbackManager.unregisterNetInvoker(this);
        UserInfoStorage.clear();
    }

    @Test
    public void tokenHeadersDecideTheAnswerAndStatusPicksThePath() throws Exception {
        new UserPresenter(this, this).getUserInfoFromNet();
        AppHost.waitFor(() -> mResults.size() == 1);
        // While logged out, getUserInfo must fail, with a message that contains the expected
        // two-character text.
        assertTrue(mResults.get(0), mResults.get(0).startsWith("failure:") && mResults.get(0).contains("登录"));

        AppHost.logIn("13800000001", "secret1");
        new UserPresenter(this, this).getUserInfoFromNet();
        AppHost.waitFor(() -> mResults.size() == 2);
        // After logIn the same request succeeds, and the returned user's account name equals the
        // phone number used to log in.
        assertEquals("success:13800000001", mResults.get(1));
    }

    @Test
    public void secondCallInFlightIsHeldBack() throws Exception {
        AppHost.logIn("13800000002", "secret2");
        UserPresenter presenter = new UserPresenter(this, this);
        presenter.getUserInfoFromNet();
        // Two calls on one presenter back to back: only one result may arrive, and after a 300 ms
        // sleep the count must still be 1; a third call, made once the first has answered, gets
        // through.
        presenter.getUserInfoFromNet();
        AppHost.waitFor(() -> mResults.size() == 1);
        Thread.sleep(300);
        AppHost.waitFor(() -> true);
        assertEquals(1, mResults.size());
        presenter.getUserInfoFromNet();
        AppHost.waitFor(() -> mResults.size() == 2);
    }

    @Test
    public void httpErrorAndRefusedConnectionReachTheFailurePath() throws Exception {
        HttpServer broken = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        broken.createContext("/", ex -> {
            // Status 500 with a response length of -1, which HttpExchange takes to mean no body.
            ex.sendResponseHeaders(500, -1);
            ex.close();
        });
        broken.start();
        try {
            // RetrofitManager.init points the shared client at this server; the failure text must
            // carry the HTTP status as code = 500.
            RetrofitManager.init("http://127.0.0.1:" + broken.getAddress().getPort(), AppHost.app());
            new UserPresenter(this, this).getUserInfoFromNet();
            AppHost.waitFor(() -> mResults.size() == 1);
            assertEquals("failure:调用接口出错 code = 500", mResults.get(0));
        } finally {
            broken.stop(0);
        }
        int closed;
        // Binding port 0 picks a free port, and the try block closes it again, so connecting to it
        // afterwards is refused.
        try (ServerSocket probe = new ServerSocket(0)) {
            closed = probe.getLocalPort();
        }
        RetrofitManager.init("http://127.0.0.1:" + closed, AppHost.app());
        new UserPresenter(this, this).getUserInfoFromNet();
        AppHost.waitFor(() -> mResults.size() == 2);
        // A refused connection reaches getUserInfoFailure with a message that starts with the
        // exception's class name.
        assertTrue(mResults.get(1), mResults.get(1).startsWith("failure:java.net.ConnectException"));
        try {
            // Called through RetrofitManager's service, execute must still throw the refusal as an
            // IOException, not some other exception.
            RetrofitManager.getService(UserService.class).getUserInfo("", "").execute();
            fail();
        } catch (IOException expected) {
            // a synchronous call gets the refusal as its declared IOException
        }
    }

    @Test
    public void anEnqueueThatThrowsLeavesTheEndpointFree() throws Exception {
        AppHost.logIn("13800000003", "secret3");
        Call<GetUserInfoRespBean> call = RetrofitManager.getService(UserService.class).getUserInfo("", "");
        // The call has now run once, so enqueueing the same Call must throw; Retrofit refuses a
        // second run with an IllegalStateException.
        call.execute();
        try {
            call.enqueue(record("again"));
            fail();
        } catch (RuntimeException expected) {
            // a call runs once
        }
        new UserPresenter(this, this).getUserInfoFromNet();
        AppHost.waitFor(() -> mResults.size() == 1);
        // After that failed enqueue, the presenter's request to the same endpoint must still reach
        // getUserInfoSuccess.
        assertEquals("success:13800000003", mResults.get(0));
    }

    @Test
    public void theOtherProxyKeepsIOExceptionsAndFreesAnEndpointWhoseEnqueueThrew() throws Exception {
        int closed;
        try (ServerSocket probe = new ServerSocket(0)) {
            closed = probe.getLocalPort();
        }
        // Wraps a plain Retrofit UserService, pointed at the refused port, in RetrofitProxy
        // without going through RetrofitManager, so the proxy is checked on its own.
        UserService service = new com.belrivan.library.xqopenlibrary.proxies.RetrofitProxy().newInstance(
                new Retrofit.Builder().baseUrl("http://127.0.0.1:" + closed)
                        .addConverterFactory(GsonConverterFactory.create()).build().create(UserService.class),
                UserService.class, AppHost.app());
        Call<GetUserInfoRespBean> call = service.getUserInfo("", "");
        try {
            call.execute();
            fail();
        } catch (IOException expected) {
            // refused
        }
        try {
            call.enqueue(record("again"));
            fail();
        } catch (RuntimeException expected) {
            // a call runs once
        }
        service.getUserInfo("", "").enqueue(record("next"));
        AppHost.waitFor(() -> mResults.size() == 1);
        // Only the fresh call reports, as a failure from the refused port; the rejected enqueue's
        // callback must not have added an entry before it.
        assertEquals("next:failure", mResults.get(0));
    }

    @Test
    public void aRefusedBindingHidesTheLoading() throws Exception {
        new UserPresenter(this, this).binding();   // logged out: refused
        AppHost.waitFor(() -> mResults.stream().anyMatch(r -> r.startsWith("binding:")));
        // A refused binding must report through bindingFailure and also call hideLoading, which is
        // recorded as hide.
        assertTrue(mResults.toString(), mResults.contains("hide"));
    }

    @Test
    public void aFailedMessageFetchReachesTheView() throws Exception {
        new UserMsgPresenter(this, this).getMsgs();   // logged out: refused
        AppHost.waitFor(() -> mResults.size() == 1);
        // A message fetch made while logged out must end in getMsgFailure.
        assertTrue(mResults.get(0), mResults.get(0).startsWith("msgs failure:"));
    }

    @Test
    public void phoneInfoNamesTheModelAndTheNetworkApart() {
        UserPhoneInfoBean info = new UserPhoneInfoBean(AppHost.app());
        // The bean must report Build.MODEL as the device model and a non-null network value.
        assertEquals(Build.MODEL, info.getDeviceModel());
        assertNotNull(info.getNetwork());
    }

    @Test
    public void addSceneAnswerParsesItsConditions() {
        AddSceneRespBean bean = new Gson().fromJson("{\"status\":\"0\",\"data\":{\"conditionList\":[{\"tenantConditionCode\":"
                + "\"c1\",\"param\":{\"start\":\"16\",\"end\":\"30\",\"step\":\"1\"}}]}}", AddSceneRespBean.class);
        Object data = bean.getData();
        // Gson must build data as AddSceneRespBean.Data, with its nested condition list and
        // parameters, for the cast and getter below to work.
        assertTrue(String.valueOf(data), data instanceof AddSceneRespBean.Data);
        assertEquals("c1", ((AddSceneRespBean.Data) data).getConditionList().get(0).getTenantConditionCode());
    }

    /**
     * Callback that records the given name plus :response or :failure; being generic, it fits any
     * Call type.
     */
    private <T> Callback<T> record(String name) {
        return new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                mResults.add(name + ":response");
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                mResults.add(name + ":failure");
            }
        };
    }

    @Override
    public void getUserInfoSuccess(BaseNetUserBean userBean) {
        mResults.add("success:" + userBean.getAccountName());
    }

    @Override
    public void getUserInfoFailure(String msg) {
        mResults.add("failure:" + msg);
    }

    @Override public BaseNetUserBean getUserBean() { return null; }
    @Override public void uploadPortraitSuccess(String msg) { }
    @Override public void uploadPortraitFailure(String msg) { }
    @Override public String getPortraitPath() { return null; }
    @Override public void modifySuccess() { }
    @Override public void modifyFailure(String msg) { }
    /**
     * These two methods supply the phone number and auth code that the binding request uses.
     */
    @Override public String getBindingPhoneNumber() { return "13800000009"; }
    @Override public String getAuthCode() { return "123456"; }
    @Override public void bindingSuccess() { }
    @Override public void bindingFailure(String msg) { mResults.add("binding:" + msg); }
    @Override public void finishActivity() { }
    @Override public void log(String log) { }
    @Override public void showToast(String message) { }
    @Override public void showToast(int stringResId) { }
    @Override public void showLoading() { }
    @Override public void showLoading(int stringResId) { }
    @Override public void hideLoading() { mResults.add("hide"); }
    @Override public void getMsgSuccess(GetUserMsgsRespBean bean) { mResults.add("msgs"); }
    @Override public void getMsgFailure(String msg) { mResults.add("msgs failure:" + msg); }
    @Override public String getPageNum() { return "1"; }
}
