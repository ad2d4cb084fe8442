/*
 * Runs music playback in the background and relays each playback event to in-app listeners and to
 * the lock-screen remote control. The service registers itself with MusicPlayerManager, then
 * forwards each event to the callbacks that bound clients have registered. Alongside that it keeps
 * the remote control's metadata and play state current. onCreate must wire headset, media-button,
 * audio-focus and phone-state listeners before it starts the one-second progress loop, because the
 * loop and the event handlers use the remote control client those registrations create. onDestroy
 * stops the loop and undoes each registration.
 */
package com.galtabex.vip.musicPlayer

import android.app.PendingIntent
import android.app.Service
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager
import android.media.MediaMetadataEditor
import android.media.MediaMetadataRetriever
import android.media.MediaPlayer
import android.media.RemoteControlClient
import android.os.Binder
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.telephony.TelephonyManager
import com.galtabex.common.AudioFocusManager
import com.galtabex.common.receiver.PhoneStateBroadCastReceiver
import com.galtabex.vip.KcApplication
import com.galtabex.vip.common.HeadSetManager
import com.galtabex.vip.musicPlayer.model.MusicPlayerModel
import com.galtabex.vip.musicPlayer.MusicPlayCallback as OnPlaybackCallback

class MusicPlayService : Service() {

    /**
     * Stays null until the first registration, so every forwarding call uses ?.forEach and does
     * nothing while no client has registered.
     */
    private var onPlaybackCallbackList: MutableList<OnPlaybackCallback>? = null

    /**
     * Duplicates are allowed, so a callback registered twice receives each event twice until it is
     * unregistered twice.
     */
    fun registerPlaybackCallback(onPlaybackCallback: OnPlaybackCallback) {
        if (null == onPlaybackCallbackList) {
            onPlaybackCallbackList = mutableListOf()
        }

        onPlaybackCallbackList?.add(onPlaybackCallback)
    }

    /**
     * Removes only one occurrence, and does nothing when the list was never created or the
     * callback is absent.
     */
    fun unRegisterPlaybackCallback(onPlaybackCallback: OnPlaybackCallback) {
        onPlaybackCallbackList?.remove(onPlaybackCallback)
    }

    private lateinit var handler: Handler
    private var phoneStateBroadCastReceiver: PhoneStateBroadCastReceiver? = null
    private lateinit var audioManager: AudioManager
    private var componentName: ComponentName? = null
    private lateinit var remoteControlClient: RemoteControlClient
    private var headSetManager: HeadSetManager? = null

    /**
     * Sets up the lock-screen remote control that the playback handlers and the progress loop
     * later update; remoteControlClient is lateinit, so it must run before either of them touches
     * it.
     */
    private fun registerMediaReceiver() {
        componentName = ComponentName(packageName, RemoteControlEventReceiver::class.java.name)
        audioManager = KcApplication.sApp.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        audioManager.requestAudioFocus({ focusChange -> }, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN)
        audioManager.registerMediaButtonEventReceiver(componentName)

        val intent = Intent(Intent.ACTION_MEDIA_BUTTON)
        intent.component = componentName
        // The broadcast names RemoteControlEventReceiver explicitly, so media-button presses from
        // the remote control reach that receiver.
        val mediaPendingIntent = PendingIntent.getBroadcast(KcApplication.sApp.applicationContext, 0, intent, 0)
        remoteControlClient = RemoteControlClient(mediaPendingIntent)
        audioManager.registerRemoteControlClient(remoteControlClient)
        // These flags decide which transport buttons the remote control offers: previous, play,
        // pause and next.
        remoteControlClient.setTransportControlFlags(
                RemoteControlClient.FLAG_KEY_MEDIA_PREVIOUS or
                        RemoteControlClient.FLAG_KEY_MEDIA_PLAY or
                        RemoteControlClient.FLAG_KEY_MEDIA_PAUSE or
                        RemoteControlClient.FLAG_KEY_MEDIA_NEXT)

        // Both permanent and transient loss of focus pause playback; regaining focus does not
        // resume it.
        AudioFocusManager.requestAudioFocus(this, object : AudioFocusManager.AudioFocusListener {
            override fun audioFocusGain() {
            }

            override fun audioFocusLoss() {
                MusicPlayerManager.getInstance().pause()
            }

            override fun audioFocusLossTransient() {
                MusicPlayerManager.getInstance().pause()
            }
        })
    }

    /**
     * Reverses registerMediaReceiver; it relies on audioManager and remoteControlClient having
     * been set there.
     */
    private fun unRegisterMediaReceiver() {
        audioManager.unregisterRemoteControlClient(remoteControlClient)
        audioManager.unregisterMediaButtonEventReceiver(componentName)
        AudioFocusManager.abandonAudioFocus(this)
    }

    private fun registerHeadSetListener() {
        headSetManager = HeadSetManager(this, object : HeadSetManager.Listener {
            override fun onHeadSetIn() {
            }

            // Pausing on unplug keeps audio from switching over to the speaker; plugging a headset
            // back in does not resume.
            override fun onHeadSetOut() {
                MusicPlayerManager.getInstance().pause()
            }
        })
    }

    private fun unRegisterHeadSetListener() {
        headSetManager?.release()
    }

    /**
     * Pauses on an incoming call and does nothing on hang-up, so playback stays paused after the
     * call ends.
     */
    private fun registerPhoneStateListener() {

        phoneStateBroadCastReceiver = PhoneStateBroadCastReceiver()
        phoneStateBroadCastReceiver?.phoneListener = object : PhoneStateBroadCastReceiver.PhoneListener {
            override fun callPhone(phoneNumber: String?) {
                // 来电
                MusicPlayerManager.getInstance().pause()
            }

            override fun hangPhone() {
                // 挂断电话
            }
        }

        val intentFilter = IntentFilter().apply {
            addAction(Intent.ACTION_NEW_OUTGOING_CALL)
            addAction(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
        }

        registerReceiver(phoneStateBroadCastReceiver, intentFilter)
    }

    /**
     * unregisterReceiver throws IllegalArgumentException for a receiver that is not registered, so
     * this must pair with the registration made in onCreate.
     */
    private fun unRegisterPhoneStateListener() {
        unregisterReceiver(phoneStateBroadCastReceiver)
    }

    /**
     * The binder hands same-process clients this service instance, which they use to register
     * playback callbacks.
     */
    override fun onBind(intent: Intent?): IBinder {
        return binder
    }

    /**
     * Headset first, then media and focus, then phone state; the media step is the one that must
     * come before the progress loop starts.
     */
    fun registerListener() {
        registerHeadSetListener()
        registerMediaReceiver()
        registerPhoneStateListener()
    }


    override fun onCreate() {
        super.onCreate()
        // Restores the saved play mode into the player before any playback events arrive.
        MusicPlayerManager.getInstance().playerMusicManager.setPlayMode(MusicPlayerModel().getPlayMode(this))
        registerListener()

        // A no-argument Handler binds to the calling thread's looper; onCreate runs on the main
        // thread, so the loop and the delayed error step run there too.
        handler = Handler()
        handler.post(runnable)

        // Single bridge from the player to this service: each event fans out to the registered
        // callbacks, and play, pause and resume also update the remote control.
        MusicPlayerManager.getInstance().addCallback(object : OnPlaybackCallback {

            // Posted a few seconds after a playback error to move on
            val pausePlaybackRunnable: Runnable = Runnable {
                // The check runs three seconds after an error; if playback has restarted in the
                // meantime, nothing is skipped.
                if (!MusicPlayerManager.getInstance().isPlaying()) {
                    MusicPlayerManager.getInstance().playNext()
                }
            }

            override fun onPlay(mediaPlayer: MediaPlayer, iMusicItem: MusicItem) {

                // A track that starts playing cancels any pending skip left by an earlier error.
                handler.removeCallbacks(this.pausePlaybackRunnable)

                onPlaybackCallbackList?.forEach {
                    it.onPlay(mediaPlayer, iMusicItem)
                }

                // editMetadata(true) clears the previous track's fields, so no stale artwork or
                // title carries over.
                remoteControlClient.editMetadata(true).let {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        it.putBitmap(MediaMetadataEditor.BITMAP_KEY_ARTWORK, iMusicItem.getBitmap(this@MusicPlayService))
                    }

                    it.putString(MediaMetadataRetriever.METADATA_KEY_ARTIST, iMusicItem.getInfo())
                    it.putString(MediaMetadataRetriever.METADATA_KEY_TITLE, iMusicItem.getName())
                    // The duration is read from the manager at play time, not from the item.
                    it.putLong(MediaMetadataRetriever.METADATA_KEY_DURATION, MusicPlayerManager.getInstance().getDuration().toLong())
                    it.apply()
                }
            }

            override fun onResume() {
                onPlaybackCallbackList?.forEach {
                    it.onResume()
                }

                // Below Lollipop this handler does not push a play state to the remote control.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    remoteControlClient.setPlaybackState(RemoteControlClient.PLAYSTATE_PLAYING, MusicPlayerManager.getInstance().getPosition().toLong(), 1f)
                }

            }

            override fun onPause() {
                onPlaybackCallbackList?.forEach {
                    it.onPause()
                }

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    remoteControlClient.setPlaybackState(RemoteControlClient.PLAYSTATE_PAUSED, MusicPlayerManager.getInstance().getPosition().toLong(), 1f)
                }
            }

            override fun onPrepared() {
                onPlaybackCallbackList?.forEach {
                    it.onPrepared()
                }
            }

            override fun onCompletion() {
                onPlaybackCallbackList?.forEach {
                    it.onCompletion()
                }
            }

            override fun onStop() {
                onPlaybackCallbackList?.forEach {
                    it.onStop()
                }
            }

            override fun onError(player: MediaPlayer?, item: MusicItem?, message: String?) {

                // Repeated errors restart the three-second wait rather than queuing several skips.
                handler.removeCallbacks(this.pausePlaybackRunnable)

                onPlaybackCallbackList?.forEach { it.onError(player, item, message) }

                // Example: an error at t schedules a check at t+3000 ms; if nothing is playing
                // then, playNext runs.
                handler.postDelayed(pausePlaybackRunnable, 3000L)
            }

            override fun onProgress(position: Int, duration: Int, percent: Int) {
                onPlaybackCallbackList?.forEach {
                    it.onProgress(position, duration, percent)
                }
            }

            override fun onTimer(remaining: Long) {
                onPlaybackCallbackList?.forEach {
                    it.onTimer(remaining)
                }
            }

        })
    }

    /**
     * Ticks once per second: it pushes progress, refreshes the remote control state and counts
     * down the sleep timer.
     */
    private val runnable: Runnable = object : Runnable {
        override fun run() {
            MusicPlayerManager.getInstance().let {
                // The percent is position/duration*100 in doubles; 30000 of 120000 ms gives 25.
                // With duration 0, the result is NaN, which toInt makes 0, or Infinity, which
                // toInt makes Int.MAX_VALUE.
                onPlaybackCallbackList?.forEach { callback ->
                    callback.onProgress(it.getPosition(), it.getDuration(), (it.getPosition() * 1.0 / it.getDuration() * 100).toInt())
                }

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    if (it.isPlaying()) {
                        remoteControlClient.setPlaybackState(RemoteControlClient.PLAYSTATE_PLAYING, it.getPosition().toLong(), 1f)
                    } else {
                        remoteControlClient.setPlaybackState(RemoteControlClient.PLAYSTATE_PAUSED, it.getPosition().toLong(), 1f)
                    }
                }
            }

            // Example: sleep time now+5000 gives 5000, then about 4000 one tick later; a sleep
            // time of -1 yields a large negative value that listeners still receive.
            val remaining = MusicPlayerManager.getSleepTime() - System.currentTimeMillis()
            onPlaybackCallbackList?.forEach {
                it.onTimer(remaining)
            }

            // The -1 check separates "no timer" from "timer expired"; resetting to -1 makes the
            // pause fire only once.
            if (remaining < 0 && MusicPlayerManager.getSleepTime() != -1L) {
                MusicPlayerManager.getInstance().pause()
                MusicPlayerManager.setSleepTime(-1L)
            }

            // Reposting keeps the loop alive until onDestroy removes the runnable.
            handler.postDelayed(this, 1000)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the loop first, so no tick runs against released listeners or a released player.
        handler.removeCallbacks(runnable)
        unRegisterHeadSetListener()
        unRegisterMediaReceiver()
        unRegisterPhoneStateListener()
        // Releases the shared player manager along with the service.
        MusicPlayerManager.release()
    }

    private val binder = MusicPlayBinder()

    inner class MusicPlayBinder : Binder() {
        fun getService(): MusicPlayService {
            return this@MusicPlayService
        }
    }

    /**
     * START_STICKY asks the system to recreate the service after it is killed; this method ignores
     * the intent, which is null on such a restart.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        return Service.START_STICKY
    }
}
