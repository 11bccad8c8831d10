/*
 * Data for one stroke: its path, last point, color and width.
 */
package app.stroke;

import android.graphics.Path;

public class StrokePath {
	public Path path;
	public float lastX;
	public float lastY;
	public int color;
	public int width;
}
