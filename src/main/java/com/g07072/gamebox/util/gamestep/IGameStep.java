/*
 * Contract for the floating step-view controller implemented by GameStepViewIm; attach, detach and
 * remove return that class for chaining.
 */
package com.g07072.gamebox.util.gamestep;

import android.app.Activity;

import com.g07072.gamebox.weight.GameStepView;

public interface IGameStep {
    GameStepViewIm attach(Activity activity);

    GameStepViewIm detach(Activity activity);

    GameStepViewIm remove();

    GameStepView getView();

    void show();

    void hide();

    void setPackageName(String packageName);

}
