/*
 * Hosts a floating child with id iv_wallet that the user can drag and that snaps to the left or
 * right screen edge on release, with a tap reported through DragImageClickListener. A press counts
 * as a tap while isClickDrag stays set. That flag is cleared when the finger moves more than 10 px
 * or when CheckClick runs after the tap timeout, and move() does nothing until then. Position is
 * applied as margins on the child inside this layout. The child and the screen size are looked up
 * on the first press, using the context as an Activity.
 */
package com.tellalor.app.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.location.Location;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.tellalor.app.R;
import com.tellalor.app.utils.DeviceUtils;

/**
 *  可拖拽悬浮按钮的容器，松手后吸附到左侧或右侧
 */

public class FloatDragView extends FrameLayout {

    private int screenWid;
    private int screenHei;
    private float startX;
    private float startY;
    private DragImageClickListener dragImageListener;
    /**
     * Set on a press inside the child and cleared by movement, the tap timeout, release or cancel;
     * while it is true the press is a possible tap and the child is not moved.
     */
    private boolean isClickDrag=false;
    /**
     * True from a press inside the child until release or cancel; moves are ignored at other
     * times.
     */
    private boolean isTouchDrag=false;
    private CheckClick checkClick = new CheckClick();
    private Context mContext;
    private View view;
    private int width;
    private int height;
    private static final int LEFT=1;
    private static final int RIGHT=2;
    private static final int TOP=3;
    private static final int BOTTOM=4;
    /**
     * Set through isIntnterceptTouchEvent; when true, a press on the child is taken from the
     * children so this layout handles the drag.
     */
    private boolean mIsIntercept;

    public FloatDragView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);


    }

    public void setDragImageListener(DragImageClickListener listener) {
        this.dragImageListener = listener;
    }

    /**
     * The usable height leaves out the status bar. The child's size is read here, so if it is not
     * laid out yet, width and height stay 0 and clamping treats the child as a point.
     */
    public void dragInit(View view) {
        Display display = ((Activity) mContext).getWindowManager().getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        screenWid = point.x;
        screenHei = point.y - DeviceUtils.getStatusBarHeight(mContext);
        width=view.getWidth();
        height=view.getHeight();
    }
    public FloatDragView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext=context;
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()){
            case MotionEvent.ACTION_DOWN:
                // Only presses inside the child's hit rect are intercepted, so other children keep
                // their touches; once true is returned, the gesture goes to onTouchEvent.
                if(FloatDragView.this.mIsIntercept) {
                    float x=ev.getX();
                    float y=ev.getY();
                    Rect hiteRect=new Rect();
                    if (view==null){
                        view=FloatDragView.this.findViewById(R.id.iv_wallet);
                        dragInit(view);
                    }
                    view.getHitRect(hiteRect);
                    if (hiteRect.contains((int) x, (int) y)){
                        isTouchDrag=true;
                        startX=x;
                        startY=y;
                        return true;
                    }else{
                        return  false;
                    }
                }else{
                    return false;
                }
        }
        return false;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x=event.getX();
        float y=event.getY();
        Rect hiteRect=new Rect();
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                // The child is looked up here too when interception is disabled.
                if (view==null){
                    view=FloatDragView.this.findViewById(R.id.iv_wallet);
                    dragInit(view);
                }
                view.getHitRect(hiteRect);

                if (hiteRect.contains((int) x, (int) y)){
                    startX=x;
                    startY=y;
                    isTouchDrag=true;
                    isClickDrag=true;
                    // CheckClick runs after the system tap timeout and clears isClickDrag, so a
                    // press held still longer than that is no longer a tap.
                    this.postDelayed(checkClick,ViewConfiguration.getTapTimeout());
                }

                break;
            case MotionEvent.ACTION_MOVE:
                if (!isTouchDrag){
                    break;
                }
                // Distance from the press point; beyond 10 px the gesture stops counting as a tap.
                // A move of 6 px right and 8 px down is exactly 10 and still counts.
                double distance=Math.sqrt(Math.abs(x-startX)*Math.abs(x-startX)+Math.abs(y-startY)*Math.abs(y-startY));
                if (distance>10){
                    isClickDrag=false;
                }
                move(x,y);
                break;
            case MotionEvent.ACTION_UP:
                // A release that is still a tap calls the listener, which must be set, and removes
                // the pending CheckClick.
                if(isClickDrag){
                    dragImageListener.onClick();
                    this.removeCallbacks(checkClick);
                }
                // The flag is copied before it is cleared, so the snap below still knows whether
                // this gesture started on the child.
                boolean wasTouchDrag=isTouchDrag;
                isTouchDrag=false;
                // Snapping happens only when the button was touched and the release point lies
                // within the screen, with 50 px of slack above and 200 px below.
                if (wasTouchDrag&&x>=0&&x<=screenWid&&y>=-50&&y<=screenHei+200){
                    int minType=minDIstance(x,y);
                    Log.i("tags",screenHei+"=="+"mintype="+minType);
                    float moveX;
                    float moveY;
                    switch (minType){
                        case LEFT:
                            moveX=0;
                            moveY=y;
                            break;
                        case RIGHT:
                            moveX=screenWid;
                            moveY=y;
                            break;
                        case TOP:
                            moveX=x;
                            moveY=0;
                            break;
                        case BOTTOM:
                            moveX=x;
                            moveY=screenHei;
                            break;
                        default:
                            moveX=x;
                            moveY=y;
                            break;
                    }
                    move(moveX,moveY);
                }
                // Cleared only after the snap, so move() above ran with this gesture's tap state;
                // a tap therefore leaves the child where it was.
                isClickDrag=false;
                break;
            case MotionEvent.ACTION_CANCEL:
                isClickDrag=false;
                isTouchDrag=false;
                break;
            case MotionEvent.ACTION_OUTSIDE:
                isClickDrag=false;
                isTouchDrag=false;
                break;
            default:
                break;
        }

        // Always returning true keeps this layout receiving the rest of each gesture it gets.
        return true;
    }

    /**
     * The side depends on x alone. On a 1080 px wide screen, x 500 gives 500 <= 580, so LEFT, and
     * x 600 gives RIGHT.
     */
    private int minDIstance(float x,float y){
        Log.i("tags","x="+x+"=="+"y="+y);
        //判断靠近左边还是右边
        boolean isLeft=x<=screenWid-x;
        boolean isRight=!isLeft;
        boolean isTop=y<=screenHei-y;
        boolean isBottom=!isTop;
        if (isLeft&&isTop||isLeft&&isBottom){
            return LEFT;
        }else if (isRight&isTop||isRight&isBottom){
            return RIGHT;
        }
        return 0;
    }
    private void move(float x,float y){
        //位移量

        if (!isClickDrag){
            // Centres the child on the point and clamps it inside the screen. With screen width
            // 1080, child width 100 and x 1060, the left edge 1010 is clamped to 980, so a RIGHT
            // snap ends flush with the right edge.
            int mProtectX= (int) (x-width/2);
            int mProtectY= (int) (y- height/2);
            if (mProtectX<=0){
                mProtectX=0;
            }
            if (mProtectY<=0){
                mProtectY=0;
            }

            if (mProtectX>screenWid-width){
                mProtectX=screenWid-width;
            }
            if (mProtectY>screenHei-height){
                mProtectY=screenHei-height;
            }


            LayoutParams layoutParams=(LayoutParams) view.getLayoutParams();
            // The right and bottom margins take the remaining space, so the child keeps its size
            // inside the layout.
            layoutParams.setMargins(mProtectX,mProtectY,screenWid-mProtectX-width,
                    screenHei-mProtectY-height);
            view.setLayoutParams(layoutParams);
            requestLayout();
        }
    }
    /**
     * 计算两个经纬度坐标之间的距离（米）
     */

    public double getDistance(double attr1,double attr2,double attr3,double attr4) {
        // Location.distanceBetween takes start latitude, start longitude, end latitude and end
        // longitude in that order, and writes the distance in meters into the first array slot.
        float distance[] = new float [1];
        Location.distanceBetween(attr1, attr2, attr3, attr4, distance);
        return distance[0];
    }

    public void isIntnterceptTouchEvent(boolean isIntercept){
        this.mIsIntercept=isIntercept;
    }

    /**
     * Posted on each press in onTouchEvent and removed on a tap release.
     */
    private class CheckClick implements Runnable{

        @Override
        public void run() {
            isClickDrag=false;
        }
    }

    public interface DragImageClickListener{
        void onClick();
    }
}
