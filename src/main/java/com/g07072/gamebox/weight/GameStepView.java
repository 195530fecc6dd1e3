/*
 * Inflates the given layout into this frame; the layout must contain a game_img view. One click
 * handler on the whole frame tries to open the package in mPackageName.
 */
package com.g07072.gamebox.weight;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.g07072.gamebox.R;
import com.g07072.gamebox.util.CommonUtils;
import com.g07072.gamebox.util.GlideUtils;

/**
 * The floating "back to the game" button shown while the app was opened from a game: it carries
 * the game's picture and opens the game's package when tapped.
 */
public class GameStepView extends FrameLayout {
    private final ImageView mGameImg;
    private String mPackageName;

    public GameStepView(Activity activity, int layoutId) {
        super(activity);
        LayoutInflater.from(activity).inflate(layoutId, this, true);
        mGameImg = findViewById(R.id.game_img);
        setOnClickListener(v -> {
            // Shows a toast when no package name has been set or when openPackage returns false.
            if (TextUtils.isEmpty(mPackageName) || !CommonUtils.openPackage(getContext(), mPackageName)) {
                CommonUtils.showToast("打开游戏失败");
            }
        });
    }

    public void setPackageName(String packageName) {
        mPackageName = packageName;
    }

    public void setGameImg(String gameImg) {
        GlideUtils.loadImg(getContext(), mGameImg, gameImg, R.drawable.default_img);
    }
}
