/*
 * Keeps freehand strokes per slide index and draws them. Each slide's list is created on demand by
 * getSlideStrokes and painted by drawSlide with the shared PaintProvider paint. The manager's
 * color and width fields only hold defaults; drawing uses each stroke's own color and width.
 */
package app.stroke;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import app.paint.PaintProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.control.PresentationHost;

public class StrokeManager {
	
	/**
	 * Maps a slide index to its strokes; a slide has a key only after getSlideStrokes was called
	 * for it with createIfNotExist true.
	 */
	public HashMap<Integer, List<StrokePath>> strokesBySlide;
	public int alpha = 255;
	public int color = Color.RED;
	public int width = 10;
	public int mode = 0;
	
	public PresentationHost host;
	
	public StrokeManager(PresentationHost host){
		this.host = host;
		this.strokesBySlide = new HashMap<Integer, List<StrokePath>>();
	}
	
	/**
	 * The zoom scale is applied to the caller's canvas and is not restored here. The shared paint
	 * is overwritten with each stroke's width and color before that stroke is drawn.
	 */
	public void drawSlide(Canvas canvas, int index, float zoom) {
		canvas.scale(zoom, zoom);
		List<StrokePath> strokes = strokesBySlide.get(index);
		Paint paint = PaintProvider.getInstance().getPaint();
		
		if (strokes != null) {
			for(int i=0;i<strokes.size();i++){
				StrokePath st = strokes.get(i);
				paint.setStrokeWidth(st.width);
				paint.setColor(st.color);
				canvas.drawPath(st.path, paint);
			}
		}
	}
	
	public int getColor() {
		return this.color;
	}

	public int getMode() {
		return mode;
	}
	
	/**
	 * Without createIfNotExist this returns null for a slide that never had a list, so callers
	 * must handle null.
	 */
	public List<StrokePath> getSlideStrokes(int index, boolean createIfNotExist) {
		if (createIfNotExist && strokesBySlide.get(index) == null) {
			strokesBySlide.put(index, new ArrayList<StrokePath>());
		}
		return strokesBySlide.get(index);
	}
	
	public int getWidth() {
		return width;
	}
	
	/**
	 * A slide whose list exists but is empty still counts, so both this and hasNoStrokes report
	 * only missing lists, not missing paths.
	 */
	public boolean isEmpty() {
		return strokesBySlide.size() == 0;
	}
	
	public boolean hasNoStrokes(int slideIndex) {
		return strokesBySlide.get(slideIndex) == null;
	}
	
	/**
	 * Values outside 0 to 2 are ignored and the current mode is kept.
	 */
	public void setMode(int mode) {
		if (mode >= 0 && mode <= 2) {
			this.mode = mode;
		}
	}
}
