/*
 * Keeps a list of tokens in preferences as one JSON array, loaded when the object is built and
 * written whole after each save. Each instance works on its own copy, so a save made through one
 * instance shows up in others only when they are built again.
 */
package com.garvotor.epassbase.otp;

import android.content.Context;

import com.garvotor.epassbase.sp.SPUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Keeps the tokens, in order, as JSON in SharedPreferences.
 */
public class TokenPersistence {

    private static final String KEY = "epass_otp_tokens";
    private static final Gson GSON = new Gson();

    private final Context mContext;
    private final List<Token> mTokens = new ArrayList<>();

    public TokenPersistence(Context context) {
        mContext = context;
        // With nothing stored, the default "[]" gives an empty list.
        mTokens.addAll(Arrays.asList(GSON.fromJson((String) SPUtils.get(context, KEY, "[]"), Token[].class)));
    }

    public int length() {
        return mTokens.size();
    }

    public Token get(int position) {
        return mTokens.get(position);
    }

    /**
     * Replaces the token with the same key, else adds it.
     */
    public void save(Token token) {
        int i = 0;
        // Linear search by key; i ends at the matching index or at size when there is none.
        while (i < mTokens.size() && !mTokens.get(i).mKey.equals(token.mKey)) {
            i++;
        }
        if (i < mTokens.size()) {
            mTokens.set(i, token);
        } else {
            mTokens.add(token);
        }
        // The full list is rewritten, for example two tokens give a two-element JSON array.
        SPUtils.put(mContext, KEY, GSON.toJson(mTokens));
    }
}
