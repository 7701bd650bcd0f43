/*
 * Holds one channel's icon, display name and stream url, set once in the constructor and read
 * through getters by the adapter and the grid click handler.
 */
package com.norrerex.tvbangladesh;

import android.graphics.Bitmap;

public class ChannelItem{

    Bitmap image;
    String name;
    String streamUrl;

    public ChannelItem(Bitmap image, String name, String streamUrl){

        this.image = image;
        this.name = name;
        this.streamUrl = streamUrl;

    }

    public Bitmap getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public String getStreamUrl() {return streamUrl;}

}
