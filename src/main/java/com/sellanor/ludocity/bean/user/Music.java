/*
 * Describes one playlist track with a title, a file path, a time kept as a String, and a playing
 * flag. The four-argument constructor sets all of them at once, while the no-argument one leaves
 * the strings null and the flag false.
 */
package com.sellanor.ludocity.bean.user;

/**
 * A local music file in the room playlist. The flag reads as isPlaying and as playing.
 */
public class Music {
    private String title;
    private String path;
    /**
     * time is a String, so it is shown as given and must be parsed before lengths can be compared.
     */
    private String time;
    private boolean playing;

    public Music() {
    }

    public Music(String title, String path, String time, boolean playing) {
        this.title = title;
        this.path = path;
        this.time = time;
        this.playing = playing;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    public boolean getPlaying() {
        return playing;
    }
}
