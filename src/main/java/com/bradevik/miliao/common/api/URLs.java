/*
 * Builds every endpoint once, at class load, by joining HOST with a fixed path, so all requests
 * share one backend root. Changing the property after this class loads has no effect.
 */
package com.bradevik.miliao.common.api;

/**
 * The backend's addresses. HOST comes from the setting "miliao.host" (a system property), which a
 * run points at the backend it uses.
 */
public class URLs {
    /**
     * Falls back to a local default when the property is unset. The value must end with a slash
     * because the paths below start without one.
     */
    public static final String HOST = System.getProperty("miliao.host", "http://localhost:8080/");

    /**
     * Each constant is HOST followed by its path; for example, SIGN is HOST plus api/user/sign.
     * The constants are final, so no single endpoint can be redirected at run time.
     */
    public static final String GET_QIUNIU_PIC_TOKEN = HOST + "api/qiniu/token";
    public static final String FEEDBACK = HOST + "api/user/feedback";
    public static final String redPacketConfig = HOST + "api/redpacket/config";
    public static final String sendRedPackage = HOST + "api/redpacket/send";
    public static final String SKILL_RECEIOT = HOST + "api/skill/receipt";
    public static final String SKILL_INVITEDETAIL = HOST + "api/skill/inviteDetail";
    public static final String SKILL_CANCEL = HOST + "api/skill/cancel";
    public static final String SKILL_CHECK = HOST + "api/skill/check";
    public static final String SKILL_CONFIRM = HOST + "api/skill/confirm";
    public static final String SKILL_START = HOST + "api/skill/start";
    public static final String SKILL_FINISH = HOST + "api/skill/finish";
    public static final String SKILL_PROTEST = HOST + "api/skill/protest";
    public static final String SKILL_REFUNDAPPLY = HOST + "api/skill/refundApply";
    public static final String SKILL_EVA = HOST + "api/skill/evaluateTags";
    public static final String SKILL_ANONYMOUS = HOST + "api/skill/anonymous";
    public static final String appBasic = HOST + "api/app/basic";
    public static final String GETUSER_INFO = HOST + "api/user/info";
    public static final String STRANGE1 = HOST + "api/user/strange";
    public static final String UPDATE = HOST + "api/invite/update";
    public static final String BECKONING = HOST + "api/invite/beckoning";
    public static final String SIGN = HOST + "api/user/sign";
    public static final String SENSITIVE = HOST + "api/app/sensitive";
}
