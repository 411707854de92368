/*
 * Owns the current music track and a flag that says whether music should play. The constructor
 * loads the autumn track, loops it at full volume, and applies the saved MUSIC_ON preference,
 * which defaults to on. setPlaying plays or stops the track, and setMusic swaps the track and
 * reapplies the flag. saveMusicPreference only persists the setting, so callers also call
 * setPlaying to change playback.
 */
package com.selravik.nksy.hgf;

import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Music;

public class MusicController {

    private Music music;
    private boolean playing;

    public MusicController() {
        music = Assets.getMusic("music/autumn.ogg");
        music.setVolume(1.0f);
        music.setLooping(true);
        setPlaying(Assets.prefs().getBoolean("MUSIC_ON", true));
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
        // With no track only the flag is stored, and setMusic applies it when a track arrives.
        if (music == null) {
            return;
        }

        if (this.playing) {
            music.play();
        } else {
            music.stop();
        }
    }

    /**
     * Writes and flushes without touching playback.
     */
    public void saveMusicPreference(boolean musicOn) {
        Preferences prefs = Assets.prefs();
        prefs.putBoolean("MUSIC_ON", musicOn);
        prefs.flush();
    }


    public void setMusic(Music music) {
        // The old track stops, so null silences the music.
        if (this.music != null && this.music != music) {
            this.music.stop();
        }
        this.music = music;
        // Reapplies the flag so a new track starts at once when music is on; its looping and
        // volume are whatever the given Music already has.
        setPlaying(playing);
    }
}
