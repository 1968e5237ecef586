/*
 * Plays a radio stream from a RadioModel URL with ExoPlayer and offers static helpers for blocking
 * HTTP fetches through OkHttp. intializePlayer builds the player, routes its events to the
 * MetaDataListener and starts playback; pausePlaying, startPlaying and stopPlaying then act on
 * that player and keep the playing flag in step. setOnMetaDataListener must be called before
 * playback events arrive, because the callbacks call the listener without a null check. Starting
 * playback also shows a toast warning when the music stream volume is zero.
 */
package com.galrivia.easytrain;

import android.content.Context;
import android.media.AudioManager;
import android.util.Log;
import android.widget.Toast;

import com.google.android.exoplayer2.metadata.Metadata;
import com.galrivia.easytrain.AppManager.MetaDataListener;
import com.galrivia.easytrain.model.RadioModel;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import network.HttpClient;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class RadioClient {
    private static final String TAG = "RadioClient";
    private final Context context;
    private SimpleExoPlayer exoPlayer;
    public DataSource.Factory dataSourceFactory;
    /**
     * Records the play state last requested through this class, not the player's actual state, and
     * isPlaying returns it.
     */
    public boolean playing = false;

    private MetaDataListener metaDataListener;
    /**
     * Timeouts used by getResponse, in seconds.
     */
    public static final int CONNECT_TIME_OUT = 10;
    public static final int READ_TIME_OUT = 30;
    public static final int WRITE_TIME_OUT = 10;

    public RadioClient(Context context) {
        this.context = context;
        dataSourceFactory = new DefaultDataSourceFactory(context);
    }

    /**
     * Blocks on the network, so it must not run on Android's main thread; returns the whole body
     * as text, or null when there is no response or any exception is thrown.
     */
    public static String downloadString(String url) {
        try {
            Response response = getResponse(url);
            if (response != null)
                return response.body().string();

        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Builds a new client on each call and executes the request synchronously. OkHttp returns a
     * response for any HTTP status, so an error page still comes back; only an IOException yields
     * null.
     */
    public static Response getResponse(String url) {
        try {
            HttpClient.Builder builder = new HttpClient.Builder();
            builder
                    .connectTimeout(CONNECT_TIME_OUT, TimeUnit.SECONDS)
                    .writeTimeout(WRITE_TIME_OUT, TimeUnit.SECONDS)
                    .readTimeout(READ_TIME_OUT, TimeUnit.SECONDS);
            OkHttpClient client = builder.build();
            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url(url);
            return client.newCall(requestBuilder.build()).execute();

        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;

    }

    /**
     * Only warns and never changes the volume: a zero music-stream volume shows a short toast, and
     * any failure is printed and ignored.
     */
    public void checkAudioVolume() {
        try {
            AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            int volume = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
            if (volume == 0) {
                int duration = Toast.LENGTH_SHORT;
                Toast toast = Toast.makeText(context, "Audio Mute, Increase Device Volume", duration);
                toast.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Each call releases the previous player and builds a new one, so later pause and stop calls
     * reach the only player there is.
     */
    public void intializePlayer(RadioModel model) {

        String url = model.getUrl();

        ProgressiveMediaSource mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(url));
        DefaultMediaSourceFactory mediaSourceFactory = new DefaultMediaSourceFactory(dataSourceFactory);
        if (exoPlayer != null) {
            exoPlayer.release();
        }
        exoPlayer = new SimpleExoPlayer.Builder(context)
                .setMediaSourceFactory(mediaSourceFactory)
                .build();
        exoPlayer.setMediaSource(mediaSource);
        exoPlayer.addListener(new Player.Listener() {

            @Override
            public void onMetadata(Metadata metadata) {
                Log.d(TAG, metadata.toString());
                metaDataListener.onMetaData(metadata);

            }

            @Override
            public void onPlaybackStateChanged(int state) {
                if (state == Player.STATE_BUFFERING) {
                    metaDataListener.onLoading();
                }
                if (state == Player.STATE_READY) {
                    metaDataListener.onPrepared();
                }
                if (state == Player.STATE_IDLE) {
                    metaDataListener.onPrepared();
                }
                if (state == Player.STATE_ENDED) {
                    metaDataListener.onPrepared();
                }

            }

            @Override
            public void onPlayerError(ExoPlaybackException error) {
                metaDataListener.onFailed();
            }

        });
        // prepare starts loading the stream, and startPlaying sets play-when-ready, so audio
        // begins once the player reaches the ready state.
        exoPlayer.prepare();

        startPlaying();
    }

    public void pausePlaying() {
        if (exoPlayer != null) {
            playing = false;
            exoPlayer.setPlayWhenReady(false);
            exoPlayer.getPlaybackState();
        }
    }

    public void startPlaying() {
        if (exoPlayer != null) {
            playing = true;
            exoPlayer.setPlayWhenReady(true);
            exoPlayer.getPlaybackState();
            checkAudioVolume();
        }
    }

    /**
     * Unlike pausePlaying, stop returns the player to the idle state, so startPlaying alone will
     * not resume playback; intializePlayer must be called again.
     */
    public void stopPlaying() {
        if (exoPlayer != null) {
            playing = false;
            exoPlayer.setPlayWhenReady(false);
            exoPlayer.stop();
        }
    }

    public boolean isPlaying() {
        return playing;
    }

    /**
     * Replaces any earlier listener. The player callbacks read this field each time they fire, so
     * a new listener takes effect without rebuilding the player.
     */
    public void setOnMetaDataListener(MetaDataListener listener) {
        this.metaDataListener = listener;
    }
}
