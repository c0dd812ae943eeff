/*
 * Performs one step of the banner slideshow for the DetailsSlideshowThread that owns it. It
 * advances the owner activity's banner index with wrap-around and loads the new bitmap into
 * whichever of two ImageViews the flipper's parity selects. It then slides ViewFlipper01 forward,
 * and when the out-animation ends, SlideAnimationListener refreshes the page indicator. Any
 * exception during the step makes the activity reload its banner instead.
 */
package com.galvitia.spsetia;

import android.graphics.Bitmap;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import com.galvitia.sp_setia.R;

class SlideAdvanceTask implements Runnable {
    final DetailsSlideshowThread owner;

    SlideAdvanceTask(DetailsSlideshowThread owner) {
        this.owner = owner;
    }

    public void run() {
        try {
            // flip to new bitmap for viewflipper
            if (owner.activity.bannerBitmaps.size() > 0) {
                // Advances one banner; at count - 1 the index is reset through resetBannerIndex,
                // and an index above count - 1 is left unchanged.
                if (owner.activity.getBannerIndex() < owner.activity.getBannerCount() - 1) {
                    owner.activity.nextBanner();
                } else if (owner.activity.getBannerIndex() == owner.activity.getBannerCount() - 1) {
                    owner.activity.resetBannerIndex();
                }

                ViewFlipper viewFlipper = (ViewFlipper) owner.activity.findViewById(R.id.ViewFlipper01);
                // An even displayed child loads img_bg2 and an odd one loads img_bg; showNext
                // below then changes the displayed child before the next run reads it.
                if (viewFlipper.getDisplayedChild() % 2 == 0) {
                    Bitmap bmp = owner.activity.getCurrentBannerBitmap();
                    // A null bitmap leaves both images unchanged, but the flip still happens.
                    if (bmp != null) {
                        int screenWidth = MyActivity.screenWidth;
                        int imageViewHeight = (int) (float) (screenWidth * 240 / 300);
                        Bitmap.createScaledBitmap(bmp, MyActivity.screenWidth,
                                MyActivity.screenWidth * owner.activity.getCurrentBannerBitmap().getHeight()
                                        / owner.activity.getCurrentBannerBitmap().getWidth(), false);

                        ImageView img_bg2 = (ImageView) owner.activity.findViewById(R.id.img_bg2);
                        img_bg2.setImageBitmap(bmp);
                        System.gc();
                    }
                    System.gc();
                } else {
                    Bitmap bmp = owner.activity.getCurrentBannerBitmap();
                    if (bmp != null) {
                        int screenWidth = MyActivity.screenWidth;
                        int imageViewHeight = (int) (float) (screenWidth * 240 / 300);
                        Bitmap.createScaledBitmap(bmp, MyActivity.screenWidth,
                                MyActivity.screenWidth * owner.activity.getCurrentBannerBitmap().getHeight()
                                        / owner.activity.getCurrentBannerBitmap().getWidth(), false);

                        ImageView img_bg = (ImageView) owner.activity.findViewById(R.id.img_bg);
                        img_bg.setImageBitmap(bmp);
                        System.gc();
                    }
                    System.gc();
                }

                // animate viewflipper
                Animation inAnim = AnimationUtils.loadAnimation(owner.activity, R.anim.slide_left_in);
                Animation outAnim = AnimationUtils.loadAnimation(owner.activity, R.anim.slide_left_out);
                // The out-animation's end is what triggers updatePageIndicator; the in-animation
                // listener does nothing.
                outAnim.setAnimationListener(new SlideAnimationListener(this));
                inAnim.setAnimationListener(new Animation.AnimationListener() {
                    public void onAnimationEnd(Animation animation) {
                    }

                    public void onAnimationRepeat(Animation animation) {
                    }

                    public void onAnimationStart(Animation animation) {
                    }
                });

                ViewFlipper vf01 = (ViewFlipper) owner.activity.findViewById(R.id.ViewFlipper01);
                vf01.setInAnimation(inAnim);
                vf01.setOutAnimation(outAnim);
                // showNext wraps from the last child to the first.
                vf01.showNext();
            }
        } catch (Exception e) {
            // Any exception in the step, such as a NullPointerException from a view that is not
            // found, is not rethrown; the activity reloads its banner instead.
            owner.activity.reloadBanner();
        }
    }
}
