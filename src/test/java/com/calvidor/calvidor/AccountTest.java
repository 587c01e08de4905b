package com.calvidor.calvidor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.calvidor.calvidor.entity.LoginInfo;
import com.calvidor.calvidor.entity.PersonalInfo;
import com.calvidor.calvidor.presenter.impl.IndexPresenterImpl;
import com.calvidor.calvidor.presenter.impl.LoginPresenterImpl;
import com.calvidor.calvidor.presenter.impl.PasswordPresenterImpl;
import com.calvidor.calvidor.presenter.impl.PersonalInfoPresenterImpl;
import com.calvidor.calvidor.presenter.impl.RegistPresenterImpl;
import com.calvidor.calvidor.view.ChangePasswordView;
import com.calvidor.calvidor.view.ForgetPwdView;
import com.calvidor.calvidor.view.LoginView;
import com.calvidor.calvidor.view.PersonalInfoView;
import com.calvidor.calvidor.view.RegistView;
import com.calvidor.calvidor.view.VistorLoginByCodeView;
import com.cc.lenovo.mylibray.util.StrUtil;
import com.cc.lenovo.mylibray.wxinpay.MD5Util;

import org.junit.Test;

import java.util.Map;

/** The account jobs, through the presenters as the screens call them. */
public class AccountTest extends ShopTestBase {

    private LoginInfo login(String phone, String password) throws InterruptedException {
        new LoginPresenterImpl(view(LoginView.class)).login(phone, MD5Util.getMD5(password));
        assertEquals("loginSuccess", awaitCall("loginSuccess", "loginFail"));
        return (LoginInfo) last[0];
    }

    @Test
    public void logInWithRightAndWrongPassword() throws Exception {
        LoginInfo info = login(server.demoPhone(), server.demoPassword());
        assertEquals(server.user(server.demoPhone()), server.userByToken(info.getToken()));
        assertEquals(server.demoPhone(), info.getUserInfo().getLoginName());

        assertTrue(StrUtil.isEmpty(login(server.demoPhone(), "wrong").getToken()));
    }

    @Test
    public void visitorLogsInByAreaAndByCode() throws Exception {
        new LoginPresenterImpl(view(LoginView.class)).vistorLogin("110101");
        assertEquals("loginSuccess", awaitCall("loginSuccess", "loginFail"));
        LoginInfo byArea = (LoginInfo) last[0];
        assertEquals(110101, byArea.getAreaId());
        assertTrue(!StrUtil.isEmpty(byArea.getToken()));

        IndexPresenterImpl presenter = new IndexPresenterImpl(view(VistorLoginByCodeView.class));
        presenter.visitorLoginByCode("20201");
        assertEquals("VistorLoginByCodeSuccess", awaitCall("VistorLoginByCodeSuccess", "VistorLoginByCodeFail"));
        assertEquals(310104, ((LoginInfo) last[0]).getAreaId());

        presenter.visitorLoginByCode("99999");
        awaitCall("VistorLoginByCodeSuccess");
        assertTrue(StrUtil.isEmpty(((LoginInfo) last[0]).getToken()));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void registerWithCodeAndInviteCodeThenLogIn() throws Exception {
        String phone = "13911112222";
        RegistPresenterImpl presenter = new RegistPresenterImpl(view(RegistView.class));
        presenter.GetVerifyCode(phone, "imei", "1");
        assertEquals("GetVerifyCodeSuccess", awaitCall("GetVerifyCodeSuccess", "GetVerifyCodeFail"));

        presenter.byInviteCodeGetArea("", "20101");
        assertEquals("byInviteCodeGetAreaSuccess", awaitCall("byInviteCodeGetAreaSuccess", "byInviteCodeGetAreaFail"));
        Object areaId = ((Map<String, Object>) last[0]).get("AreaId");

        presenter.Regist(phone, MD5Util.getMD5("secret1"), "imei", areaId + "", "20101", "000000");
        awaitCall("RegistSuccess");
        assertEquals("1", last[0]);

        presenter.Regist(phone, MD5Util.getMD5("secret1"), "imei", areaId + "", "20101", server.verificationCode(phone));
        awaitCall("RegistSuccess");
        assertEquals("3", last[0]);
        assertNotEquals("", login(phone, "secret1").getToken());
    }

    @Test
    public void resetForgottenPassword() throws Exception {
        String phone = server.demoPhone();
        PasswordPresenterImpl presenter = new PasswordPresenterImpl(view(ForgetPwdView.class));
        presenter.GetVerifyCode(phone, "imei", "2");
        assertEquals("GetVerifyCodeSuccess", awaitCall("GetVerifyCodeSuccess", "GetVerifyCodeFail"));

        presenter.setNewPassword("", "imei", phone, MD5Util.getMD5("newpass"), server.verificationCode(phone));
        assertEquals("setNewPasswordSuccess", awaitCall("setNewPasswordSuccess", "setNewPasswordFail"));
        assertEquals(3, last[0]);
        assertNotEquals("", login(phone, "newpass").getToken());
    }

    @Test
    public void changePasswordNeedsTheOldOne() throws Exception {
        String token = login(server.demoPhone(), server.demoPassword()).getToken();
        PasswordPresenterImpl presenter = new PasswordPresenterImpl(view(ChangePasswordView.class));
        presenter.changePwd(token, MD5Util.getMD5("wrong"), MD5Util.getMD5("changed"));
        awaitCall("changePwdSuccess");
        assertEquals("1", last[0]);

        presenter.changePwd(token, MD5Util.getMD5(server.demoPassword()), MD5Util.getMD5("changed"));
        awaitCall("changePwdSuccess");
        assertEquals("2", last[0]);
        assertNotEquals("", login(server.demoPhone(), "changed").getToken());
    }

    @Test
    public void readAndSaveBasicInfo() throws Exception {
        String token = login(server.demoPhone(), server.demoPassword()).getToken();
        PersonalInfoPresenterImpl presenter = new PersonalInfoPresenterImpl(view(PersonalInfoView.class));
        presenter.getInfo(token);
        assertEquals("getInfoSuccess", awaitCall("getInfoSuccess", "getInfoFail"));
        String uid = ((PersonalInfo) last[0]).getUID();

        presenter.commit(token, uid, "王小明", "hello", "12345", "2024-01-02");
        assertEquals("SubmitSuccess", awaitCall("SubmitSuccess", "SubmitFail"));
        assertEquals(1, last[0]);
        presenter.getInfo(token);
        awaitCall("getInfoSuccess");
        assertEquals("王小明", ((PersonalInfo) last[0]).getTrueName());

        presenter.getInfo("refused");
        assertEquals("getInfoFail", awaitCall("getInfoSuccess", "getInfoFail"));
    }
}
