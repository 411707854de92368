/*
 * Plays sound effects gated by a flag loaded from the SOUND_ON preference, which defaults to on.
 * playAsMusic plays a one-shot clip at half volume. loopSound keeps at most one looping Sound and
 * tracks its id in loopId. setPlaying only changes the flag, so a running loop stops only when
 * loopSound is next called while sound is off. saveSoundPreference persists the setting without
 * changing playback.
 */
package com.selravik.nksy.hgf;

import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;

public class SfxController {

    private boolean playing;
    /**
     * -1 means no loop is running. Once set, later loopSound calls return early until sound is
     * switched off and the loop stopped.
     */
    private long loopId = -1;

    public SfxController() {
        setPlaying(Assets.prefs().getBoolean("SOUND_ON", true));
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    public void playAsMusic(String path) {
        if (!isPlaying()) {
            return;
        }
        Music sfx = Assets.getSfx(path);
        // A clip that is already playing is not restarted by repeated calls.
        if (!sfx.isPlaying()) {
            sfx.setVolume(0.5f);
            sfx.play();
        }
    }
    
    public void loopSound(String path) {
        if (path == null) {
            return;
        }

        // The asset is fetched before the flag check so it can be stopped when sound is off.
        Sound sound = Assets.getSound(path);

        if (!isPlaying()) {
            // Sound.stop without an id stops every instance of that sound. Resetting loopId lets a
            // loop start again once sound is back on.
            sound.stop();
            loopId = -1;
        } else {
            if (loopId != -1) {
                return;
            }
            // Sound.loop returns -1 on failure, which leaves loopId free for a later attempt.
            loopId = sound.loop();
        }

    }

    public void saveSoundPreference(boolean soundOn) {
        Preferences prefs = Assets.prefs();
        prefs.putBoolean("SOUND_ON", soundOn);
        prefs.flush();
    }
}
