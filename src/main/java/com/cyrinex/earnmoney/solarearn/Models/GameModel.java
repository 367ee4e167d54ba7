/*
 * A plain bean with a public empty constructor, whose fields stay null until set. GameListAdapter
 * reads all three: name and imageLink for the tile, url for the tap.
 */
package com.cyrinex.earnmoney.solarearn.Models;

/**
 * One game of the Home tab's grid, as getRandomGame.php lists it: name, imageLink and url.
 */
public class GameModel {
    private String name;
    private String imageLink;
    private String url;

    public GameModel() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImageLink() {
        return imageLink;
    }

    public void setImageLink(String imageLink) {
        this.imageLink = imageLink;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
