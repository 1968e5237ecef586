package com.galrivia.easytrain.games;

/**
 * A game from the Firestore "games" collection, also cached as JSON in the GAME_DATA preference.
 */
public class GameModel {
    private String image, url;

    public String getImage() {
        return image;
    }

    public String getUrl() {
        return url;
    }
}
