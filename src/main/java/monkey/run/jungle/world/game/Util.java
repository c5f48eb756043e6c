/*
 * Loads textures, and hit-tests and overlap-tests GameObject bounding boxes given as position plus
 * size. Screen touches are unprojected through the camera into world coordinates, then compared to
 * the box. Overlap is decided by testing rectangle corners with the point-in-rectangle check.
 */
package monkey.run.jungle.world.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;

public class Util {

	public static TextureRegion loadTexture(String file) {
		return new TextureRegion(new Texture(Gdx.files.internal(file)));
	}
	
	public static boolean isInside(Camera camera, int x, int y, GameObject obj) {
		Vector3 target = new Vector3(x, y, 0);
		camera.unproject(target);
		return isInside(target, obj);
	}
	
	/**
	 * All comparisons are strict, so a point exactly on an edge counts as outside.
	 */
	public static boolean isInside(Vector3 target, GameObject obj) {
		return target.x > obj.position.x && target.x < obj.position.x + obj.size.x
				&& target.y > obj.position.y && target.y < obj.position.y + obj.size.y;
	}
	
	/**
	 * Accepts start and end in either order, but only when both axes ascend or both descend
	 * together; a mixed ordering returns false.
	 */
	public static boolean isInside(Vector2 target, Vector2 start, Vector2 end) {
		return target.x > start.x && target.x < end.x
				&& target.y > start.y && target.y < end.y ||
				target.x > end.x && target.x < start.x
				&& target.y > end.y && target.y < start.y
				;
	}
	
	public static boolean isOverlap(GameObject obj1, GameObject obj2) {
		Vector2 start1 = new Vector2(obj1.position.x, obj1.position.y);
		Vector2 end1 =  new Vector2(start1.x + obj1.size.x, start1.y + obj1.size.y);
		Vector2 start2 = new Vector2(obj2.position.x, obj2.position.y);
		Vector2 end2 =  new Vector2(start2.x + obj2.size.x, start2.y + obj2.size.y);
		return isOverlap(start1, end1, start2, end2);
	}
	
	
	/**
	 * Tests whether any of the four corners of either rectangle lies strictly inside the other.
	 * Rectangles that only share an edge, such as x ranges 0..2 and 2..4, report no overlap.
	 */
	public static boolean isOverlap(Vector2 start1, Vector2 end1, Vector2 start2, Vector2 end2) {
		Vector2 p11 = new Vector2(start1.x, end1.y); 
		Vector2 p12 = new Vector2(end1.x, start1.y); 
		Vector2 p21 = new Vector2(start2.x, end2.y); 
		Vector2 p22 = new Vector2(end2.x, start2.y); 
		return isInside(start1, start2, end2) ||
		isInside(end1, start2, end2) ||
		isInside(p11, start2, end2) ||
		isInside(p12, start2, end2) ||
		isInside(start2, start1, end1) ||
		isInside(end2, start1, end1) ||
		isInside(p21, start1, end1) ||
		isInside(p22, start1, end1)
		;
		
	}
}
