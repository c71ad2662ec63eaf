/*
 * Holds one draw result read from JSON by Gson, which fills each field through its SerializedName
 * key. There are no setters, so the values come only from deserialization and are read through the
 * getters. Any key absent from the JSON leaves its field null.
 */
package com.evvotor.nationallottoil;

import com.google.gson.annotations.SerializedName;

class Draw {

    @SerializedName("ballColor")
    private String mBallColor;

    /**
     * Numbers arrive as strings; getBalls returns this same array, not a copy.
     */
    @SerializedName(value = "balls")
    private String[] mBalls;

    /**
     * Boxed, so a missing gameId stays null rather than 0, and unboxing that null throws.
     */
    @SerializedName(value = "gameId")
    private Integer mGameId;

    @SerializedName(value = "date")
    private String mDate;

    /**
     * Kept as a string, so a caller has to parse it before using it as an index.
     */
    @SerializedName(value = "ballSeparatorPosition")
    private String mBallSeparatorPosition;

    @SerializedName(value = "pool")
    private String mPool;

    @SerializedName(value = "multiplier")
    private String mMultiplier;

    @SerializedName(value = "id")
    private String mId;

    @SerializedName(value = "info")
    private String mInfo;

    @SerializedName(value = "title")
    private String mTitle;

    public Integer getGameId() {
        return mGameId;
    }

    public String getInfo() {
        return mInfo;
    }

    public String getPool() {
        return mPool;
    }

    public String getMultiplier() {
        return mMultiplier;
    }

    public String getId() {
        return mId;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getDate() {
        return mDate;
    }

    public String getBallColor() {
        return mBallColor;
    }

    public String getBallSeparatorPosition() {
        return mBallSeparatorPosition;
    }

    public String[] getBalls() {
        return mBalls;
    }
}
