/*
 * Gesture callbacks: drag start and end, scroll distances, fling velocities, pinch scale, double
 * tap.
 */
package callback;

/**
 * 手势监听接口
 */
public interface GestureListener {
    void onDragStart();
    void onDragEnd();
    void onScroll(float distanceX, float distanceY);
    void onFling(float velocityX, float velocityY);
    void onPinch(float scaleDiff, float scaleFactor);
    void onDoubleTap2();
}
