/*
 * Plays game audio from APK assets through static state. Long tracks use one cached MediaPlayer
 * per asset path in musicMap. Short effects go through a shared SoundPool: their sample ids sit in
 * effectMap and their latest stream ids in streamMap. Music and effect volumes persist in
 * SharedPreferences; they are read again at each play and pushed to live players or streams on
 * every volume change. A path must be played before the pause, resume, stop, time or release calls
 * for it do anything, since those only look it up in the maps. Each audio method catches and
 * prints its own exceptions, so callers see no failure and getters fall back to their defaults.
 */
package org.cocos2dx.javascript;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import java.util.HashMap;
import java.util.Set;

import org.json.JSONObject;

public class AudioUtil {

    /**
     * Created on the first effect play and set back to null by releaseAllEffects, so the next play
     * builds a fresh pool.
     */
    public static SoundPool soundPool = null;
    /**
     * Name of the SharedPreferences file that holds both volumes; music_volume and effect_volume
     * are the keys inside it.
     */
    public static final String music_data = "music_data";
    public static final String music_volume = "music_volume";
    public static final String effect_volume = "effect_volume";

    /**
     * Keyed by asset path, and each entry is a prepared player, so one path maps to one player
     * while several paths can play at once.
     */
    public static HashMap<String,MediaPlayer> musicMap = new HashMap<>();
    /**
     * Maps an asset path to the sample id SoundPool.load returned; those ids only mean something
     * in the pool that issued them.
     */
    public static HashMap<String,Integer> effectMap = new HashMap<>();
    /** Maps a sample id to the stream id its last play returned, which pause, stop and volume take. */
    public static HashMap<Integer,Integer> streamMap = new HashMap<>();

    /**
     * The body is empty, so every log call in this class discards its text.
     */
    public static void log(String content){
    }



    /**
     * 播放音乐
     */
    public static void playMusicWithInfo(String paramData){
        log("playMusicWithInfo:" + paramData);
        try{
            // paramData is a JSON object; a missing field yields an empty string or 0 from the opt
            // getters instead of throwing.
            JSONObject json = new JSONObject(paramData);
            String path = json.optString("path");  //音乐地址
            // Only the value 1 turns looping on; an absent loop field reads as 0.
            int loop = json.optInt("loop");  //是否循环
            // Passed to seekTo, which MediaPlayer reads in milliseconds, so 1500 starts 1.5
            // seconds in; an absent field means 0, the beginning.
            int atTime = json.optInt("time");  //起播时间

            // 有效测试
            if(SDKTools.isEmpty(path)){
                log("playMusicWithInfo:path is null");
                return;
            }

            // The context is needed to reach the asset manager that opens the path.
            Context context = AAPC.activity; // 获取上下文
            if(context == null){
                log("playMusicWithInfo:context is null");
                return;
            }
            // A cached player is reused; a stopped one was prepared again when it stopped.
            MediaPlayer player = musicMap.get(path);
            if(player == null){
                // 1. build music
                player = new MediaPlayer();
                // The path is opened from the APK assets, not the file system. A missing asset
                // throws, and the player is released, not cached for that path.
                try (AssetFileDescriptor assetsAfd  = context.getAssets().openFd(path)) {
                    // An asset descriptor can point into the APK file itself, so the start offset
                    // and length pick out just this asset's bytes.
                    player.setDataSource(assetsAfd.getFileDescriptor(), assetsAfd.getStartOffset(),
                            assetsAfd.getLength());
                    // prepare blocks until the player is ready, which the seekTo and start calls
                    // below require.
                    player.prepare();
                } catch (Exception e) {
                    player.release();
                    throw e;
                }
                // Cached only after a successful prepare, so later calls for this path find a
                // ready player.
                musicMap.put(path,player);
            }

            // 2. 是否循环
            player.setLooping(false);
            // Looping was cleared just above, so a cached player that looped on an earlier call
            // stops looping when this call passes 0.
            if(loop == 1) {
                player.setLooping(true);
            }

            // 3. 设置播放进度
            player.seekTo(atTime);

            // 4. set volume and play
            float volume = AudioUtil.getMusicVolume();
            log("playMusicWithInfo volume:"+volume);
            // A saved 0.4 gives setVolume(0.4, 0.4); with nothing saved, the default 1.0 plays at
            // full level.
            player.setVolume(volume, volume);
            player.start();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 暂停当前音乐
     */
    public static void pauseMusic(String paramData){
        try{
            log("pauseMusic:" + paramData);
            // 有效测试
            if(SDKTools.isEmpty(paramData)){
                log("pauseMusic:path is null");
                return;
            }
            MediaPlayer player = musicMap.get(paramData);
            // An unknown path, or a player that is not playing, is left alone.
            if(player != null && player.isPlaying()){
                player.pause();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 全部暂停
     */
    public static void pauseAllMusic(){
        try{
            log("pauseAllMusic");
            // Pauses every playing player; pausing a stopped one would put it into the error
            // state, and it could not play again.
            Set<String> keySet = musicMap.keySet();
            for(String key:keySet){
                MediaPlayer player = musicMap.get(key);
                if(player != null && player.isPlaying()){
                    player.pause();
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 恢复播放
     */
    public static void resumeMusic(String paramData){
        try{
            log("resumeMusic:" + paramData);
            // 有效测试
            if(SDKTools.isEmpty(paramData)){
                log("resumeMusic:path is null");
                return;
            }
            MediaPlayer player = musicMap.get(paramData);
            // The isPlaying guard avoids restarting a player that is already running.
            if(player != null && !player.isPlaying()){
                player.start();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 重新播放
     */
    public static void rewindMusic(String paramData){
        try{
            log("rewindMusic:" + paramData);
            // 有效测试
            if(SDKTools.isEmpty(paramData)){
                log("rewindMusic:path is null");
                return;
            }
            MediaPlayer player = musicMap.get(paramData);
            // Unlike resumeMusic, this restarts even a player that is already playing.
            if(player != null ){
                // Seeks back to the start before starting.
                player.seekTo(0);
                player.start();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 停止当前音乐
     */
    public static void stopMusic(String paramData){
        try{
            log("stopMusic:" + paramData);
            // 有效测试
            if(SDKTools.isEmpty(paramData)){
                log("stopMusic:path is null");
                return;
            }
            MediaPlayer player = musicMap.get(paramData);
            if(player != null){
                // prepared again, so that playMusicWithInfo can start the same instance
                player.stop();
                player.prepare();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 全部停止
     */
    public static void stopAllMusic(){
        try{
            log("stopAllMusic");
            // Each cached player is stopped and re-prepared in turn, as in stopMusic, so every one
            // stays startable.
            Set<String> keySet = musicMap.keySet();
            for(String key:keySet){
                MediaPlayer player = musicMap.get(key);
                if(player != null){
                    player.stop();
                    player.prepare();
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 音乐是否在播放，路径为空时检查所有音乐
     */
    public static int isMusicPlaying(String paramData){
        // 1 means playing and 0 means not; 0 is also what an exception leaves.
        int value = 0;
        try{
            log("isMusicPlaying:" + paramData);
            // An empty path asks whether any cached player is playing, and the loop stops at the
            // first one found.
            if(SDKTools.isEmpty(paramData)){
                Set<String> keySet = musicMap.keySet();
                for(String key:keySet){
                    MediaPlayer player = musicMap.get(key);
                    if(player != null && player.isPlaying()){
                        value = 1;
                        break;
                    }
                }
            }else{
                MediaPlayer player = musicMap.get(paramData);
                if(player != null && player.isPlaying()){
                    value = 1;
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return value;
    }

    /**
     * 获取音量
     */
    public static float getMusicVolume(){
        // Full volume when nothing is stored or the read fails.
        float value = 1.0f;
        try{
            log("getMusicVolume");
            Context context = AAPC.activity; // 获取上下文
            if(context == null){
                log("getMusicVolume:context is null");
                // Without an activity there is no preference store to read, so 0 is returned.
                return 0.0f;
            }

            // 从本地磁盘中读数据
            SharedPreferences set = context.getSharedPreferences(music_data, Context.MODE_PRIVATE);
            value = set.getFloat(music_volume,1.0f);
        }catch (Exception e){
            e.printStackTrace();
        }
        return value;
    }

    /**
     * 设置音量
     */
    public static void setMusicVolume(float paramVolume){
        try{
            log("setMusicVolume:" + paramVolume);
            Context context = AAPC.activity; // 获取上下文
            if(context == null){
                log("setMusicVolume:context is null");
                return;
            }
            // 保存到本地磁盘中
            SharedPreferences set = context.getSharedPreferences(music_data, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = set.edit();
            // 超过 1,按照1.0f
            paramVolume = (paramVolume > 1.0f) ? 1.0f : paramVolume;
            // 小于0，按照0算
            paramVolume = (paramVolume < 0.0f) ? 0.0f : paramVolume;
            // The value is clamped to 0..1 before saving: 1.7 is stored as 1.0, -0.2 as 0.0, and
            // 0.5 as is.
            editor.putFloat(music_volume, paramVolume);
            // commit writes synchronously, so the next getMusicVolume and the next play already
            // see the new level.
            editor.commit();

            // Paused and stopped players get the new level too, so they sound right when started
            // again.
            Set<String> keySet = musicMap.keySet();
            for(String key:keySet){
                MediaPlayer player = musicMap.get(key);
                if(player != null){
                    player.setVolume(paramVolume, paramVolume);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 获取音乐总时间
     */
    public static int getMusicTime(String paramData){
        try{
            log("getMusicTime:" + paramData);
            if(SDKTools.isEmpty(paramData)){
                log("getMusicTime:path is null");
                return 0;
            }
            MediaPlayer player = musicMap.get(paramData);
            if(player != null){
                // Duration in milliseconds from the prepared player; an empty or unknown path
                // gives 0.
                return player.getDuration();//back total time
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 获取当前播放时间
     */
    public static int getMusicCurrentTime(String paramData){
        try{
            log("getMusicCurrentTime:" + paramData);
            if(SDKTools.isEmpty(paramData)){
                log("getMusicCurrentTime:path is null");
                return 0;
            }
            MediaPlayer player = musicMap.get(paramData);
            if(player != null){
                // Playback position in milliseconds; 0 for an unknown path.
                return player.getCurrentPosition();//back current time
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 释放某个音乐
     */
    public static void releaseMusic(String paramData) {
        try{
            log("releaseMusic:" + paramData);
            if(SDKTools.isEmpty(paramData)){
                log("releaseMusic:path is null");
                return;
            }
            MediaPlayer player = musicMap.get(paramData);
            if(player != null){
                player.stop();
                player.release();
                // Once the entry is removed, the next playMusicWithInfo for this path loads the
                // asset into a new player.
                musicMap.remove(paramData);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Stops and releases every cached player, then clears the map in one step after the loop,
     * since removing keys while iterating keySet would throw ConcurrentModificationException.
     */
    public static void releaseAllMusic() {
        try{
            log("releaseAllMusic");
            Set<String> keySet = musicMap.keySet();
            for(String key:keySet){
                MediaPlayer player = musicMap.get(key);
                if(player != null){
                    player.stop();
                    player.release();
                }
            }
            musicMap.clear();
        }catch (Exception e){
            e.printStackTrace();
        }
    }



    /**
     * 播放音效
     */
    public static void playEffectWithInfo(String paramData) {
        log("playEffectWithInfo:" + paramData);
        try{
            Context context = AAPC.activity; // 获取上下文
            if(context == null){
                log("playEffectWithInfo:context is null");
                return;
            }
            if(soundPool == null){
                // At most 10 effect streams play at once, on the music audio stream.
                soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
            }
            // Read once per call; the listener below captures this value, so it plays at the level
            // that was current when the load began.
            final float volume = AudioUtil.getEffectVolume();
            // paramData is the asset path itself, not JSON, and is the key into effectMap.
            Integer sound_id = effectMap.get(paramData);
            if(sound_id == null){
                try (AssetFileDescriptor assetsAfd  = context.getAssets().openFd(paramData)) {
                    // The returned sample id is usable only after loading finishes, which happens
                    // asynchronously.
                    sound_id = soundPool.load(assetsAfd.getFileDescriptor(), assetsAfd.getStartOffset(),
                            assetsAfd.getLength(), 1);
                }
                effectMap.put(paramData,sound_id);
                // SoundPool holds one load listener, so each new load replaces it; the listener
                // plays whichever sample has just finished and records its stream id.
                soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener()
                {
                    @Override
                    public void onLoadComplete(SoundPool soundPool,int sampleId,
                                               int status) {
                        try {
                            // The arguments are left and right volume, priority 1, loop 0 for a
                            // single play, and rate 1 for normal speed.
                            streamMap.put(sampleId, soundPool.play(sampleId, volume, volume, 1, 0, 1));
                        } catch(Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
            log("playEffectWithInfo volume:"+volume);
            // For a sample loaded earlier this plays at once; the stream id it returns is what the
            // pause, resume, stop and volume calls act on.
            streamMap.put(sound_id, soundPool.play(sound_id, volume, volume, 1, 0, 1));
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * 获取音效音量
     */
    public static float getEffectVolume(){
        float value = 1.0f;
        try{
            log("getEffectVolume");
            Context context = AAPC.activity; // 获取上下文
            if(context == null){
                log("getEffectVolume:context is null");
                return 0.0f;
            }

            // 从本地磁盘中读数据
            SharedPreferences set = context.getSharedPreferences(music_data, Context.MODE_PRIVATE);
            // Shares the music_data file with the music volume but uses its own key, with the same
            // 1.0 default.
            value = set.getFloat(effect_volume,1.0f);
        }catch (Exception e){
            e.printStackTrace();
        }
        return value;
    }

    /**
     * 设置音效音量
     */
    public static void setEffectVolume(float paramVolume){
        try{
            log("setEffectVolume:" + paramVolume);
            Context context = AAPC.activity; // 获取上下文
            if(context == null){
                log("setEffectVolume:context is null");
                return;
            }
            // 保存到本地磁盘中
            SharedPreferences set = context.getSharedPreferences(music_data, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = set.edit();
            // 超过 1,按照1.0f
            paramVolume = (paramVolume > 1.0f) ? 1.0f : paramVolume;
            // 小于0，按照0算
            paramVolume = (paramVolume < 0.0f) ? 0.0f : paramVolume;
            // Clamped to 0..1 the same way as the music volume before saving.
            editor.putFloat(effect_volume, paramVolume);
            editor.commit();

            // Only the stream most recently started for each sample gets the new level; later
            // plays read it from preferences.
            Set<String> keySet = effectMap.keySet();
            for(String key:keySet){
                Integer sound_id = effectMap.get(key);
                if(sound_id != null){
                    soundPool.setVolume(streamMap.get(sound_id), paramVolume, paramVolume);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * 暂停某个音效
     */
    public static void pauseEffect(String paramData) {
        try{
            log("pauseEffect:" + paramData);
            if(SDKTools.isEmpty(paramData)){
                log("pauseEffect:path is null");
                return;
            }
            Integer sound_id = effectMap.get(paramData);
            if(sound_id != null){
                // Only the latest stream of this sample is paused; earlier overlapping plays keep
                // going.
                soundPool.pause(streamMap.get(sound_id));
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 恢复某个音效
     */
    public static void resumeEffect(String paramData) {
        try{
            log("resumeEffect:" + paramData);
            if(SDKTools.isEmpty(paramData)){
                log("resumeEffect:path is null");
                return;
            }
            Integer sound_id = effectMap.get(paramData);
            if(sound_id != null){
                // Resumes the stream that pauseEffect or pauseAllEffects paused for this sample.
                soundPool.resume(streamMap.get(sound_id));
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 停止某个音效
     */
    public static void stopEffect(String file) {
        try{
            log("stopEffect:" + file);
            if(SDKTools.isEmpty(file)){
                log("stopEffect:path is null");
                return;
            }
            Integer sound_id = effectMap.get(file);
            if(sound_id != null){
                // Stopping ends the stream, but the sample stays loaded, so the next play of this
                // path starts at once.
                soundPool.stop(streamMap.get(sound_id));
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 停止所有音效
     */
    public static void stopAllEffects() {
        try{
            log("stopAllEffects");
            Set<String> keySet = effectMap.keySet();
            for(String key:keySet){
                Integer sound_id = effectMap.get(key);
                if(sound_id != null){
                    soundPool.stop(streamMap.get(sound_id));
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 清除某个音频
     */
    public static void releaseEffect(String paramData){
        try{
            log("releaseEffect:" + paramData);
            if(SDKTools.isEmpty(paramData)){
                log("releaseEffect:path is null");
                return;
            }
            Integer sound_id = effectMap.get(paramData);
            if(sound_id != null){
                // Frees the sample from the pool and forgets the path, so a later play loads the
                // asset again.
                soundPool.unload(sound_id);
                effectMap.remove(paramData);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 清除所有音频
     */
    public static void releaseAllEffects() {
        try{
            log("releaseAllEffects");
            Set<String> keySet = effectMap.keySet();
            for(String key:keySet){
                Integer sound_id = effectMap.get(key);
                if(sound_id != null){
                    soundPool.unload(sound_id);
                }
            }
            // The pool is released and set to null, and effectMap is cleared because its sample
            // ids belonged to that pool; the next effect builds a new one.
            soundPool.release();
            soundPool = null;
            effectMap.clear();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 暂停所有音效
     */
    public static void pauseAllEffects(){
        try{
            log("pauseAllEffects");
            Set<String> keySet = effectMap.keySet();
            for(String key:keySet){
                Integer sound_id = effectMap.get(key);
                if(sound_id != null){
                    // Pauses the latest stream of each sample, the same streams that
                    // resumeAllEffects resumes.
                    soundPool.pause(streamMap.get(sound_id));
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 恢复所有音效
     */
    public static void resumeAllEffects(){
        try{
            log("resumeAllEffects");
            Set<String> keySet = effectMap.keySet();
            for(String key:keySet){
                Integer sound_id = effectMap.get(key);
                if(sound_id != null){
                    soundPool.resume(streamMap.get(sound_id));
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
