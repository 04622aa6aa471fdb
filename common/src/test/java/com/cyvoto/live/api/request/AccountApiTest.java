/*
 * Runs AccountApi calls against the server that StandIn.connect sets up, each wrapped in a
 * StandIn.Result whose run passes the callback to the call. A test reads the value through get
 * where a success is expected, and the status and message fields where a failure is. Users are
 * created with StandIn.signUp, and the tests expect the calls after it to act for that newly
 * signed-up user, so the order of signUp, logout, login and saveUserInfo decides whom each request
 * is for.
 */
package com.cyvoto.live.api.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.briletec.model.AppConfigInfo;
import com.briletec.model.CompanyInfo;
import com.briletec.model.ListResponse;
import com.briletec.model.UserInfo;
import com.briletec.model.city.AddressCityInfo;
import com.briletec.testing.StandIn;
import com.cyvoto.doctor.common.config.CommonConfig;
import com.cyvoto.doctor.common.download.ValueHolder;
import com.cyvoto.live.api.manager.SessionManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Accounts through AccountApi against the stand-in server: registration with an SMS code,
 * signing in, the profile, a refused password, an expired session, companies and the config.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountApiTest {

    /**
     * JUnit makes a new test instance per test method, so each test gets its own AccountApi.
     */
    private final AccountApi api = new AccountApi();

    @Before
    public void setUp() throws Exception {
        StandIn.connect();
    }

    @Test
    public void registerSignInAndUpdateTheProfile() throws Exception {
        StandIn.signUp("13900000011", "secret1");
        // Logging out right after sign-up means the login below, not the sign-up, provides the
        // session used by the rest of the test.
        SessionManager.getInstance().logout();

        UserInfo user = new StandIn.Result<UserInfo>() {
        }.run(cb -> api.login("13900000011", "secret1", null, "PWD", cb)).get();
        // A successful login returns a token, and saveUserInfo makes that user the session for the
        // calls that follow.
        assertNotNull(user.getToken());
        SessionManager.getInstance().saveUserInfo(user);

        AddressCityInfo city = new AddressCityInfo();
        city.setName("北京市");
        // Name and city are changed on the user object itself, and the whole object is sent to
        // updateUserInfo.
        user.setRealname("王小明");
        user.setListCity(Collections.singletonList(city));
        UserInfo updated = new StandIn.Result<UserInfo>() {
        }.run(cb -> api.updateUserInfo(user, cb)).get();
        assertEquals("王小明", updated.getRealname());

        // Reading the profile back shows the change was stored, with the city list and the phone
        // number from sign-up.
        UserInfo held = new StandIn.Result<UserInfo>() {
        }.run(cb -> api.getUserInfo(cb)).get();
        assertEquals("王小明", held.getRealname());
        assertEquals("北京市", held.getListCity().get(0).getName());
        assertEquals("13900000011", held.getPhone());
    }

    @Test
    public void aWrongPasswordOrCodeGetsTheServersMessage() throws Exception {
        StandIn.signUp("13900000012", "secret1");
        StandIn.Result<UserInfo> wrong = new StandIn.Result<UserInfo>() {
        }.run(cb -> api.login("13900000012", "secret2", null, "PWD", cb));
        // A refused login fails with status 500401 and the server's own text as message.
        assertEquals(500401, wrong.status);
        assertEquals("账号或密码错误", wrong.message);

        StandIn.Result<UserInfo> badCode = new StandIn.Result<UserInfo>() {
        }.run(cb -> api.register("SIGNUP", "13900000013", "secret1", "000000", null, null, null, cb));
        assertEquals("验证码错误或已过期", badCode.message);
    }

    public static class ExpiryWatcher {
        final List<Integer> values = new ArrayList<>();

        @Subscribe
        public void onExpired(ValueHolder holder) {
            values.add(holder.value);
        }
    }

    @Test
    public void anExpiredSessionIsPostedOnEventBus() throws Exception {
        UserInfo stale = StandIn.signUp("13900000014", "secret1");
        // After this password change, the next getUserInfo is expected to fail with 500218.
        new StandIn.Result<Object>() {
        }.run(cb -> api.changePassword("secret1", "secret9", cb)).get();

        ExpiryWatcher watcher = new ExpiryWatcher();
        // The watcher is registered only around the failing call and removed in finally, so a
        // failed assertion cannot leave it on the shared default bus.
        EventBus.getDefault().register(watcher);
        try {
            StandIn.Result<UserInfo> result = new StandIn.Result<UserInfo>() {
            }.run(cb -> api.getUserInfo(cb));
            assertEquals(500218, result.status);
            // The same status is posted once on the bus as a ValueHolder, besides reaching the
            // callback.
            assertEquals(Collections.singletonList(500218), watcher.values);
        } finally {
            EventBus.getDefault().unregister(watcher);
        }
        // The user returned by signUp still holds its token after the expiry.
        assertNotNull(stale.getToken());
    }

    @Test
    public void anUnreachableServerReachesOnStatus() throws Exception {
        // CommonConfig.baseUrl is static, so pointing it at localhost port 1 affects every request
        // made afterwards.
        CommonConfig.baseUrl = "http://localhost:1/";
        StandIn.Result<AppConfigInfo> result = new StandIn.Result<AppConfigInfo>() {
        }.run(cb -> api.getAppConfig(cb));
        // A connection failure reaches the callback with status -1 and a fixed client-side network
        // message.
        assertEquals(-1, result.status);
        assertEquals("网络异常，请检查网络后重试", result.message);
    }

    @Test
    public void anEmployeeFindsHisCompanyAndBindsIt() throws Exception {
        // This phone is expected to see the one seeded company, unlike 13900000015 below.
        StandIn.signUp("13800000002", "secret1");
        ListResponse<CompanyInfo> companies = new StandIn.Result<ListResponse<CompanyInfo>>() {
        }.run(cb -> api.getCompanyList(cb)).get();
        assertEquals(1, companies.getContent().size());
        CompanyInfo company = companies.getContent().get(0);
        assertEquals("示例科技有限公司", company.getName());

        // Binding by id, then reading the profile back, shows the company now attached to the
        // user.
        new StandIn.Result<String>() {
        }.run(cb -> api.bindCompany(company.getId(), cb)).get();
        UserInfo user = new StandIn.Result<UserInfo>() {
        }.run(cb -> api.getUserInfo(cb)).get();
        assertEquals(company.getId(), user.getCompany().getId());

        StandIn.signUp("13900000015", "secret1");
        // A user with no matching company gets an empty list, and binding the first user's company
        // is refused with 500403.
        assertTrue(new StandIn.Result<ListResponse<CompanyInfo>>() {
        }.run(cb -> api.getCompanyList(cb)).get().getContent().isEmpty());
        assertEquals(500403, new StandIn.Result<String>() {
        }.run(cb -> api.bindCompany(company.getId(), cb)).status);
    }

    @Test
    public void theConfigCarriesANumericTimestamp() throws Exception {
        AppConfigInfo config = new StandIn.Result<AppConfigInfo>() {
        }.run(cb -> api.getAppConfig(cb)).get();
        // TS arrives as a string that must parse as a positive long; parseLong throws if it is not
        // numeric.
        assertTrue(Long.parseLong(config.getTS()) > 0);
        assertEquals("400-800-1234", config.getSERVICE_PHONE());
    }
}
