/*
 * Holds the live module's configuration: the service hosts, the server error codes, and in
 * AppContext the process-wide runtime state. AppContext.init must run first, because it stores the
 * Application that context returns and opens the per-session log file that getLogWriter wraps and
 * getSessionId points at. The login, class configuration and echo-delay settings are plain
 * nullable fields behind paired accessors, and isStorageRequired is derived from the stored login.
 * The hosts come from the companion object, where a system property, when set, overrides both the
 * release and the debug address.
 */
package com.galtabex.live

import android.app.Application
import android.content.Context
import com.galtabex.live.model.bean.Login
import com.galtabex.live.model.http.bean.InitInfo
import com.galtabex.live.model.livedomain.player.audio.echo.bean.DelayItem
import java.io.File
import java.io.FileWriter
import java.io.IOException
import java.io.Writer
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 直播模块的配置: 接口地址、错误码, 以及宿主初始化后的运行环境 (AppContext)
 */
class AppConfig {

    /**
     * 直播模块的运行环境: 宿主 Application、当前的登录信息与教室配置、回音消除延迟配置、本次会话的日志
     */
    object AppContext {
        private const val LOG_DIR = "live_log"

        /**
         * Set only by init; reading context before init throws, because the lateinit property is
         * still uninitialized.
         */
        lateinit var sApp: Application

        @JvmStatic
        val context: Context
            get() = sApp

        private var showLog = false
        private var initInfo: InitInfo? = null
        private var login: Login? = null
        private var delayItem: DelayItem? = null
        private var sessionDir: File? = null
        private var logWriter: Writer? = null

        /**
         * 由 LiveManager.init 调用: 记下 Application, 并为本次会话建立日志目录与日志文件
         */
        @JvmStatic
        fun init(application: Application, logEnable: Boolean) {
            sApp = application
            showLog = logEnable
            // Each init gets a fresh folder under filesDir/live_log, named by the start time in
            // yyyyMMdd_HHmmss form, so separate sessions get separate folders unless two of them
            // start within the same second.
            val dir = File(File(application.filesDir, LOG_DIR),
                    SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date()))
            dir.mkdirs()
            sessionDir = dir
            // The file is opened in append mode. If it cannot be opened, the writer stays null and
            // getLogWriter returns null, so file logging is off for that session.
            logWriter = try {
                FileWriter(File(dir, "live.log"), true)
            } catch (e: IOException) {
                null
            }
        }

        @JvmStatic
        fun isShowLog(): Boolean = showLog

        /**
         * 日志写到本次会话的日志文件, 每次写入后刷新
         */
        @JvmStatic
        fun getLogWriter(): Writer? {
            // Returns null before init or when the file failed to open. Otherwise each call makes
            // a new wrapper over the one shared writer, so closing any wrapper closes the shared
            // file.
            val writer = logWriter ?: return null
            return object : Writer() {
                override fun write(cbuf: CharArray, off: Int, len: Int) {
                    // Locking on the shared writer keeps each write together with its flush when
                    // several wrappers write from different threads.
                    synchronized(writer) {
                        writer.write(cbuf, off, len)
                        writer.flush()
                    }
                }

                override fun flush() = writer.flush()

                override fun close() = writer.close()
            }
        }

        /**
         * 本次会话的日志目录 (反馈时整个目录被打包上传)
         */
        @JvmStatic
        fun getSessionId(): String = sessionDir?.absolutePath ?: ""

        @JvmStatic
        fun getInitInfo(): InitInfo? = initInfo

        @JvmStatic
        fun setInitInfo(initInfo: InitInfo?) {
            this.initInfo = initInfo
        }

        @JvmStatic
        fun getLogin(): Login? = login

        @JvmStatic
        fun setLogin(login: Login?) {
            this.login = login
        }

        @JvmStatic
        fun getDelayItem(): DelayItem? = delayItem

        @JvmStatic
        fun setDelayItem(delayItem: DelayItem?) {
            this.delayItem = delayItem
        }

        /**
         * 播放本地离线包时需要读写存储的权限
         */
        @JvmStatic
        fun isStorageRequired(): Boolean = !login?.filePath.isNullOrEmpty()

        @JvmStatic
        fun isTestEnv(): Boolean = isDebug()

        @JvmStatic
        fun getOnlineHost(): String = getReleaseBaseUrl()

        @JvmStatic
        fun getTestHost(): String = getDebugBaseUrl()
    }

    /**
     * 直播服务返回的错误码
     */
    object ErrorCodes {
        /** 本地生成的错误 (界面提示, 网络失败等) */
        @JvmStatic
        fun defaultErrorCode() = -1

        /** 登录信息过期, 需重新登录 */
        @JvmStatic
        fun loginExpiredCode() = 10001

        /** 被踢出教室 */
        @JvmStatic
        fun kickOutCode() = 10002

        @JvmStatic
        fun duplicateLogin() = 10003

        @JvmStatic
        fun loginElsewhere() = 10004

        @JvmStatic
        fun noPermission() = 10005

        @JvmStatic
        fun replayNotReadyOne() = 20001

        @JvmStatic
        fun replayNotReadyTwo() = 20002

        @JvmStatic
        fun replayNotReadyThree() = 20003
    }

    companion object {
        private const val RELEASE_BASE_URL = "https://live.example/"
        private const val DEBUG_BASE_URL = "https://live-test.example/"

        /** 设置 (系统属性) 把直播接口指到本机的服务, 如 -Dlive.url=http://127.0.0.1:8080/ */
        private const val BASE_URL_PROPERTY = "live.url"

        @JvmStatic
        fun isDebug(): Boolean = BuildConfig.DEBUG

        /**
         * A non-null live.url system property wins over both built-in hosts, so getTestHost and
         * getOnlineHost return the same address while it is set.
         */
        @JvmStatic
        fun getDebugBaseUrl(): String = System.getProperty(BASE_URL_PROPERTY) ?: DEBUG_BASE_URL

        @JvmStatic
        fun getReleaseBaseUrl(): String = System.getProperty(BASE_URL_PROPERTY) ?: RELEASE_BASE_URL
    }
}
