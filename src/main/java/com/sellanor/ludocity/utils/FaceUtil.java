/*
 * Supplies the room's face picker data and plays a chosen face as a frame animation on an
 * ImageView. The constructor copies ICONS and TITLES into two lists that the picker reads.
 * loadFace takes the face's row in FRAMES and steps through it with a main-thread Handler, one
 * image every FRAME_MILLIS. The dice row plays once and is followed by one of DICE_RESULTS. Every
 * path of loadFace ends in callback.onBack(null).
 */
package com.sellanor.ludocity.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.sellanor.ludocity.R;
import com.sellanor.ludocity.netease.NeteaseUserCore;

import java.util.ArrayList;

/**
 * The room's animated faces: the picker icons and titles (same order) and the animation a face
 * plays over a seat. Index {@link #DICE_INDEX} is the dice, whose result (1-6) is shown after a
 * roll. Reach it as {@code FaceUtil().getInstance()}; all state is shared.
 */
public class FaceUtil {
    /**
     * The row in ICONS, TITLES and FRAMES that is the dice; loadFace plays it once and then shows
     * a result instead of repeating it.
     */
    public static final int DICE_INDEX = 5;
    /**
     * A face of n frames repeated FACE_ROUNDS times lasts about n × 3 × 150 ms, e.g. a 2-frame
     * face calls back after 900 ms.
     */
    private static final long FRAME_MILLIS = 150L;
    private static final int FACE_ROUNDS = 3;
    /**
     * The dice's 10-frame roll ends after 1500 ms, the result then stays 1500 ms more, so the
     * callback comes after about 3 s.
     */
    private static final long DICE_RESULT_MILLIS = 1500L;

    private static FaceUtil instance;

    /**
     * Must stay index-aligned with TITLES and FRAMES: the constructor reads TITLES[i] for each i
     * of ICONS, and loadFace's index picks the FRAMES row of the same face.
     */
    private static final int[] ICONS = {
            R.drawable.face_baibai, R.drawable.face_baobao, R.drawable.face_bishi,
            R.drawable.face_daxiao, R.drawable.face_feiwen, R.drawable.face_dice_6,
            R.drawable.face_jusang, R.drawable.face_liuhan, R.drawable.face_liulei,
            R.drawable.face_music, R.drawable.face_semimi, R.drawable.face_shengqi,
            R.drawable.face_tushetou, R.drawable.face_wabikong
    };
    private static final int[] TITLES = {
            R.string.baibai, R.string.baobao, R.string.bishi,
            R.string.daxiao, R.string.feiwen, R.string.touzi,
            R.string.sangxing, R.string.liuhan, R.string.kuqi,
            R.string.music, R.string.semimi, R.string.shengqi,
            R.string.tushetou, R.string.wabikong
    };
    /**
     * One row of frames per face, in ICONS order; rows differ in length and loadFace cycles
     * through whatever length the row has.
     */
    private static final int[][] FRAMES = {
            {R.drawable.face_baibai_1, R.drawable.face_baibai_2, R.drawable.face_baibai_3, R.drawable.face_baibai_4, R.drawable.face_baibai_5, R.drawable.face_baibai_6},
            {R.drawable.face_baobao_1, R.drawable.face_baobao_2, R.drawable.face_baobao_3, R.drawable.face_baobao_4, R.drawable.face_baobao_5},
            {R.drawable.face_bishi_1, R.drawable.face_bishi_2},
            {R.drawable.face_daxiao_1, R.drawable.face_daxiao_2, R.drawable.face_daxiao_3, R.drawable.face_daxiao_4, R.drawable.face_daxiao_5, R.drawable.face_daxiao_6},
            {R.drawable.face_feiwen_1, R.drawable.face_feiwen_2, R.drawable.face_feiwen_3, R.drawable.face_feiwen_4, R.drawable.face_feiwen_5, R.drawable.face_feiwen_6, R.drawable.face_feiwen_7, R.drawable.face_feiwen_8},
            {R.drawable.dice_17_0, R.drawable.dice_17_1, R.drawable.dice_17_2, R.drawable.dice_17_3, R.drawable.dice_17_4, R.drawable.dice_17_5, R.drawable.dice_17_6, R.drawable.dice_17_7, R.drawable.dice_17_8, R.drawable.dice_17_9},
            {R.drawable.face_jusang_1, R.drawable.face_jusang_2, R.drawable.face_jusang_3, R.drawable.face_jusang_4, R.drawable.face_jusang_5, R.drawable.face_jusang_6, R.drawable.face_jusang_7, R.drawable.face_jusang_8},
            {R.drawable.face_liuhan_1, R.drawable.face_liuhan_2, R.drawable.face_liuhan_3, R.drawable.face_liuhan_4, R.drawable.face_liuhan_5, R.drawable.face_liuhan_6, R.drawable.face_liuhan_7, R.drawable.face_liuhan_8},
            {R.drawable.face_liulei_1, R.drawable.face_liulei_2, R.drawable.face_liulei_3, R.drawable.face_liulei_4},
            {R.drawable.face_music_1, R.drawable.face_music_2, R.drawable.face_music_3, R.drawable.face_music_4, R.drawable.face_music_5, R.drawable.face_music_6},
            {R.drawable.face_semimi_1, R.drawable.face_semimi_2, R.drawable.face_semimi_3},
            {R.drawable.face_shengqi_1, R.drawable.face_shengqi_2, R.drawable.face_shengqi_3, R.drawable.face_shengqi_4, R.drawable.face_shengqi_5, R.drawable.face_shengqi_6},
            {R.drawable.face_tushetou_1, R.drawable.face_tushetou_2, R.drawable.face_tushetou_3, R.drawable.face_tushetou_4, R.drawable.face_tushetou_5, R.drawable.face_tushetou_6, R.drawable.face_tushetou_7, R.drawable.face_tushetou_8},
            {R.drawable.face_wabikong_0, R.drawable.face_wabikong_1, R.drawable.face_wabikong_2, R.drawable.face_wabikong_3}
    };
    private static final int[] DICE_RESULTS = {
            R.drawable.face_dice_1, R.drawable.face_dice_2, R.drawable.face_dice_3,
            R.drawable.face_dice_4, R.drawable.face_dice_5, R.drawable.face_dice_6
    };

    /**
     * Filled once by the constructor; getList hands out this same list.
     */
    private final ArrayList<Integer> list = new ArrayList<>();
    private final ArrayList<Integer> faceTitleList = new ArrayList<>();

    /**
     * Both lists are filled in ICONS order, so position i in getList and getFaceTitleList is the
     * same face.
     */
    public FaceUtil() {
        for (int i = 0; i < ICONS.length; i++) {
            list.add(ICONS[i]);
            faceTitleList.add(TITLES[i]);
        }
    }

    /**
     * Locking on the class makes concurrent first calls create one shared instance; the instance
     * this is called on only serves to reach it.
     */
    public FaceUtil getInstance() {
        synchronized (FaceUtil.class) {
            if (instance == null) {
                instance = new FaceUtil();
            }
            return instance;
        }
    }

    /**
     * Picker icons (drawable ids).
     */
    public ArrayList<Integer> getList() {
        // The live list, not a copy, so a caller that changes it changes the picker data of this
        // instance.
        return list;
    }

    /**
     * Picker titles (string ids), in the order of getList().
     */
    public ArrayList<Integer> getFaceTitleList() {
        return faceTitleList;
    }

    /**
     * Plays face index in view on the main thread: its frames a few times, or for the dice a roll
     * and then the face of result (1-6). callback.onBack(null) runs when it has finished.
     */
    public void loadFace(Context context, final int index, final ImageView view, final int result,
                         final NeteaseUserCore.ObjectCallback<Object> callback) {
        // A bad index or missing view finishes at once on the calling thread, so the caller still
        // gets its callback.
        if (index < 0 || index >= FRAMES.length || view == null) {
            if (callback != null) {
                callback.onBack(null);
            }
            return;
        }
        final int[] frames = FRAMES[index];
        // The dice roll runs through its frames once; every other face repeats FACE_ROUNDS times.
        final int rounds = index == DICE_INDEX ? 1 : FACE_ROUNDS;
        final int total = frames.length * rounds;
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            // Progress is held by this one Runnable, which reposts itself each step, so each
            // loadFace call keeps its own count.
            int step = 0;

            @Override
            public void run() {
                if (step < total) {
                    // step % frames.length wraps the row, e.g. 2 frames over 3 rounds show frames
                    // 0,1,0,1,0,1.
                    view.setImageResource(frames[step % frames.length]);
                    step++;
                    handler.postDelayed(this, FRAME_MILLIS);
                    return;
                }
                // A dice roll whose result is outside 1..6 ends straight after the roll with no
                // result face.
                if (index == DICE_INDEX && result >= 1 && result <= DICE_RESULTS.length) {
                    view.setImageResource(DICE_RESULTS[result - 1]);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            done(callback);
                        }
                    }, DICE_RESULT_MILLIS);
                } else {
                    done(callback);
                }
            }
        });
    }

    private static void done(NeteaseUserCore.ObjectCallback<Object> callback) {
        if (callback != null) {
            callback.onBack(null);
        }
    }
}
