/*
 * Holds a list of BSItem records, each a set of string properties for one game entry, such as ids,
 * dimensions, URLs, mode, orientation and version. Both types are serializable holders with no
 * logic. Values go in only through setters and come out unchanged through getters, so every field
 * stays null until it is set.
 */
package com.sellanor.ludocity.bean.game;

import java.io.Serializable;
import java.util.ArrayList;

public class BSBean implements Serializable {
    /**
     * Null until setItems runs; getItems hands back this same list rather than a copy, so changes
     * a caller makes to it show up here.
     */
    private ArrayList<BSItem> items;

    public ArrayList<BSItem> getItems() {
        return items;
    }

    public void setItems(ArrayList<BSItem> items) {
        this.items = items;
    }

    /**
     * Non-static inner class: each BSItem keeps a hidden reference to the BSBean that created it.
     * Building one directly therefore needs an outer instance, and serializing an item also writes
     * that enclosing bean.
     */
    public class BSItem implements Serializable {
        private String gameId;
        /**
         * Sizes such as designHeight, designWidth and safeHeight are kept as text, so any caller
         * doing arithmetic must parse them and handle null or non-numeric values.
         */
        private String designHeight;
        private String designWidth;
        private String downloadUrl;
        private String gameMode;
        private String gameOrientation;
        private String gameVersion;
        private String name;
        private String player;
        private String previewUrl;
        private String safeHeight;
        /**
         * Stored exactly as given; the class applies no format or range check to this or any other
         * field.
         */
        private String spin;
        private String venueLevel;

        public String getDesignHeight() {
            return designHeight;
        }

        public void setDesignHeight(String designHeight) {
            this.designHeight = designHeight;
        }

        public String getDesignWidth() {
            return designWidth;
        }

        public void setDesignWidth(String designWidth) {
            this.designWidth = designWidth;
        }

        public String getDownloadUrl() {
            return downloadUrl;
        }

        public void setDownloadUrl(String downloadUrl) {
            this.downloadUrl = downloadUrl;
        }

        public String getGameId() {
            return gameId;
        }

        public void setGameId(String gameId) {
            this.gameId = gameId;
        }

        public String getGameMode() {
            return gameMode;
        }

        public void setGameMode(String gameMode) {
            this.gameMode = gameMode;
        }

        public String getGameOrientation() {
            return gameOrientation;
        }

        public void setGameOrientation(String gameOrientation) {
            this.gameOrientation = gameOrientation;
        }

        public String getGameVersion() {
            return gameVersion;
        }

        public void setGameVersion(String gameVersion) {
            this.gameVersion = gameVersion;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPlayer() {
            return player;
        }

        public void setPlayer(String player) {
            this.player = player;
        }

        public String getPreviewUrl() {
            return previewUrl;
        }

        public void setPreviewUrl(String previewUrl) {
            this.previewUrl = previewUrl;
        }

        public String getSafeHeight() {
            return safeHeight;
        }

        public void setSafeHeight(String safeHeight) {
            this.safeHeight = safeHeight;
        }

        public String getSpin() {
            return spin;
        }

        public void setSpin(String spin) {
            this.spin = spin;
        }

        public String getVenueLevel() {
            return venueLevel;
        }

        public void setVenueLevel(String venueLevel) {
            this.venueLevel = venueLevel;
        }
    }


}
