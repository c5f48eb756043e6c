/*
 * A moving or falling platform backed by a kinematic Box2D body, in one of three kinds. The
 * constructor checks the kind, sets default ranges and creates the body. Each render call first
 * sets the body's velocity from the kind and its state, then draws a texture chosen by the
 * platform's width in grid cells. Body positions are in Box2D units and are scaled by
 * WConfig.boxToGame (80) to game units for drawing.
 */
package monkey.run.jungle.world.game;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;

public class Platform {
	/**
	 * Travel limits in Box2D units, measured from the spawn position; 1.25 units is 100 game
	 * units.
	 */
	public static final float DefaultHRange = 1.25f;
	public static final float DefaultVRange = 1.25f;
	public static final float DefaultV = 0.5f;
	
	public static final String Type_v_fall = "v_fall";
	public static final String Type_h_ranger = "h_ranger";
	public static final String Type_v_ranger = "v_ranger";
	
	public static final String Range_key = "range";
	public static final String Type_key = "type";
	public static final String Velocity_key = "velocity";
	
	
	public static final int xFix = 0;
	public static final int yFix = 0;	
	
	/**
	 * The spawn point stays fixed while the body moves; ranger travel in render is measured
	 * against it.
	 */
	public final Vector2 position;
	public final Vector2 size;
	public String type; 
	public float velocity;	
	public Body body; 
	
	/**
	 * A v_fall platform stays still until other code sets this to true; within this class only
	 * stop() clears it.
	 */
	public boolean falling;
	public float upRange;
	public float downRange;
	public boolean movingDown;
	
	public float leftRange;
	public float rightRange;
	public boolean movingRight;
		
	
	public Platform(String type, Vector2 position, Vector2 size, World world) {
		this.position = position;
		this.size = size; 
		
		// An unknown type throws here, before any body is added to the world.
		if (type.equals(Type_v_fall)) {
			this.falling = false;			
		} else if (type.equals(Type_h_ranger)) {
			this.leftRange = DefaultHRange;
			this.rightRange = DefaultHRange;
			this.movingRight = false;
		} else if (type.equals(Type_v_ranger)) {
			this.upRange = DefaultVRange;
			this.downRange = DefaultVRange;
			this.movingDown = false;
		} else {
			throw new RuntimeException("wrong platform type : " + type);
		}
		this.type = type;
		
		this.velocity = DefaultV;
		this.body = createBody(world);	
	}
		
	public void render(SpriteBatch batch, Camera camera, long elapMs) {
		if (type.equals(Type_v_fall)) {
			// Falls at twice the base speed: 0.5 becomes 1.0 unit/s downward.
			if (falling) {
				body.setLinearVelocity(new Vector2(0f, -velocity * 2f));
			} else {
				body.setLinearVelocity(new Vector2(0f, 0f));
			}
		} else if (type.equals(Type_h_ranger)) {
			// Oscillates between position.x - leftRange and position.x + rightRange, starting
			// leftward. With defaults and spawn x = 3, it moves left until x < 1.75, then right
			// until x > 4.25.
			if (movingRight && body.getPosition().x - position.x >  rightRange) {
				movingRight = false;
			}
			if (!movingRight && position.x - body.getPosition().x >  leftRange) {
				movingRight = true;
			}
			if (movingRight) {
				body.setLinearVelocity(new Vector2(velocity, 0f));
			} else {
				body.setLinearVelocity(new Vector2(-velocity, 0f));
			}
		} else if (type.equals(Type_v_ranger)) {
			// Starts upward, turns down once y exceeds position.y + upRange, then turns up again
			// below position.y - downRange.
			if (movingDown && position.y - body.getPosition().y > downRange) {
				movingDown = false;
			}			
			if (!movingDown && body.getPosition().y - position.y > upRange) {
				movingDown = true;
			}
			if (movingDown) {
				body.setLinearVelocity(new Vector2(0f, -velocity));
			} else {
				body.setLinearVelocity(new Vector2(0f, velocity));
			}
		}
		
		float x = xFix + body.getPosition().x * WConfig.boxToGame;
		float y = yFix + body.getPosition().y * WConfig.boxToGame;
		
		TextureRegion img = CImgResources.platform3;
		// The texture comes from (width + 10) / 40 in integer division. Width 80 gives 2, 120
		// gives 3 and 160 gives 4. A quotient other than 2, 3 or 4 throws, for example width 40,
		// where 50 / 40 = 1.
		int width = (int)(size.x * WConfig.boxToGame);
		if (((width + 10) / WConfig.cellWidth) == 2) {
			img = CImgResources.platform2; 
		} else if (((width + 10) / WConfig.cellWidth) == 3) {
			img = CImgResources.platform3;
		} else if (((width + 10) / WConfig.cellWidth) == 4) {
			img = CImgResources.platform4;
		} else {
			throw new RuntimeException("wrong width for platform " + position);
		}
		batch.draw(img, x, y, width, size.y * WConfig.boxToGame);		
	}
	
	public void stop() {
		body.setLinearVelocity(0f, 0f);
		this.falling = false;
	}
	
	private void debug(Camera camera) {
		System.out.println("platform type " + type +
				" position " + (body.getPosition().x * WConfig.boxToGame) + ", " + (body.getPosition().y * WConfig.boxToGame) +
				", camera position " + camera.position.x + ", " + (camera.position.y) + ", v " + 
				body.getLinearVelocity().x + ", " + body.getLinearVelocity().y
				);		
	}
	
	/**
	 * The first argument is the left range for h_ranger and the up range for v_ranger; for v_fall
	 * both are ignored.
	 */
	public void setRange(float upOrLeft, float downOrRight) {
		if (this.type.equals(Platform.Type_h_ranger)) {
			leftRange = upOrLeft;
			rightRange = downOrRight;
		} else if (type.equals(Platform.Type_v_ranger)) {
			upRange = upOrLeft;
			downRange = downOrRight;
		}
	}
	
	private Body createBody(World pWorld) {
		BodyDef bodyDef = new BodyDef();
		// A kinematic body moves only by the velocity set on it; collisions don't push it, and
		// gravity scale 0 is set as well.
		bodyDef.type = BodyDef.BodyType.KinematicBody;
		bodyDef.position.set(position);
		Body body = pWorld.createBody(bodyDef);
		body.setGravityScale(0f);
		PolygonShape rect = new PolygonShape();
		Vector2[] vertices = new Vector2[4];
		float edgeFix = 0f;
		// The vertices start at the body origin, so the body position is the lower-left corner,
		// the same point render draws from.
		vertices[3] = new Vector2(0f, 0f);
		vertices[2] = new Vector2(size.x - edgeFix, 0f);
		vertices[1] = new Vector2(size.x - edgeFix, size.y - edgeFix);
		vertices[0] = new Vector2(0f, size.y  - edgeFix);
		rect.set(vertices);
		Fixture fixture = body.createFixture(rect, 1f);
		// The shape holds native memory; the fixture keeps its own copy, so the shape can be freed
		// right away.
		rect.dispose();
		fixture.setFriction(0);
		return body;
	}
	
}
