/*
 * Declares selectable server settings through annotations: each private inner class marked @Module
 * groups the choices for one setting. Each field marked @Environment supplies a display alias and
 * a value, and isRelease marks the choice used for release builds. Nothing in this file reads the
 * classes or fields; they exist only to carry these annotations.
 */
package com.galtabex.vip.common;

import com.xiaomai.environmentswitcher.annotation.Environment;
import com.xiaomai.environmentswitcher.annotation.Module;

public class ServerEnvironments {

    /**
     * Plain and secure variants are listed in pairs for the same test hosts.
     */
    @Module(alias = "App")
    private class AppEnvironment {
        @Environment(alias = "正式", isRelease = true, url = "https://main.example")
        private String release_url;
        @Environment(alias = "QA", url = "http://verify.example")
        private String qa_url;
        @Environment(alias = "QAs", url = "https://verify.example")
        private String qa_secure;
        @Environment(alias = "Rd", url = "http://internal.example")
        private String rd_url;
        @Environment(alias = "Rds", url = "https://dev.example")
        private String rd_secure;
        @Environment(alias = "沙箱", url = "http://trial.example")
        private String sandbox_url;
        @Environment(alias = "沙箱s", url = "https://trial.example")
        private String sandbox_secure_url;
    }

    /**
     * These values are bare words rather than URLs.
     */
    @Module(alias = "直播")
    private class LiveEnvironment {
        @Environment(alias = "正式", isRelease = true, url = "online")
        private String release_url;
        @Environment(alias = "测试", url = "test")
        private String test_url;
    }

    @Module(alias = "分享")
    private class ShareEnvironment {
        @Environment(alias = "正式", isRelease = true, url = "http://portal.example")
        private String release_url;
        @Environment(alias = "测试", url = "http://portal-test.example")
        private String test_url;
    }

    @Module(alias = "注册协议")
    private class AgreementEnvironment {
        /**
         * These values reuse hosts from the App module: release matches its release host, and test
         * matches its secure dev host.
         */
        @Environment(alias = "正式", isRelease = true, url = "https://main.example")
        private String release_url;
        @Environment(alias = "测试", url = "https://dev.example")
        private String test_url;
    }
}
