package auth;

import android.view.View;

public class CardAnimation {

    /**
     * With isFade the card scales down and fades out; without, it scales back to full size and shows.
     */
    public static void start(View view, boolean isFade) {
        float mScale = isFade ? 0.8f : 1f;
        // 300 ms to scale 0.8 and alpha 0, or back to 1 and 1.
        view.animate().scaleX(mScale).scaleY(mScale).alpha(isFade ? 0f : 1f).setDuration(300);
    }
}
