/*
 * Projectile with a gravity-free Box2D sensor body that moves at constant velocity. createBody
 * builds and returns the body but does not store it. The caller must put it in body before render
 * runs. render re-applies the velocity every frame and draws the shared bullet texture. isDead and
 * deleteBody are left for the owner to set and act on.
 */
package monkey.run.jungle.world.game;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;

public class Bullet
{
    public static final float width = 0.15f, height = 0.1f;
    public Vector2 position;
    public Vector2 size;
    public Vector2 velocity;
    public Body body;
    public int xFix;
    public int yFix;
    public boolean isDead;
    public boolean deleteBody;

    public Bullet(Vector2 position, Vector2 size, Vector2 velocity)
    {
        this.position = position;
        this.size = size;
        this.velocity = velocity;
        xFix = 0;
        yFix = -5;
        isDead = false;
        deleteBody = false;
    }

    public void render(SpriteBatch batch, Camera cam, long time)
    {
        // Setting the velocity every frame holds the bullet at a fixed speed, whatever the physics
        // step did to it.
        body.setLinearVelocity(velocity);
        float x = body.getPosition().x * WConfig.boxToGame  + xFix;
        float y = body.getPosition().y * WConfig.boxToGame + yFix;
        batch.draw(CImgResources.bullet, x, y, size.x, size.y);
    }

    public Body createBody(World pWorld)
    {
        BodyDef bodyDef = new BodyDef();
        bodyDef.type = BodyDef.BodyType.DynamicBody;
        // The box below extends from the body origin to (width, height), so this position is the
        // bullet's bottom-left corner, not its center.
        bodyDef.position.set(position);
        // Box2D's bullet flag turns on continuous collision, so a fast body is checked between
        // steps instead of skipping past thin fixtures.
        bodyDef.bullet = true;

        Body pBody = pWorld.createBody(bodyDef);
        // With zero gravity scale the bullet flies in a straight line.
        pBody.setGravityScale(0);

        PolygonShape pBoxShape = new PolygonShape();

        Vector2[] pVertices = new Vector2[4];
        pVertices[3] = new Vector2(0, 0);
        pVertices[2] = new Vector2(width, 0);
        pVertices[1] = new Vector2(width, height);
        pVertices[0] = new Vector2(0, height);
        pBoxShape.set(pVertices);

        Fixture fixture = pBody.createFixture(pBoxShape, 0);
        // The shape can be disposed right away because the fixture keeps its own copy of the
        // geometry.
        pBoxShape.dispose();
        fixture.setFriction(0);
        // As a sensor, the fixture reports contacts but does not push or get pushed by other
        // bodies.
        fixture.setSensor(true);
        return pBody;
    }
}
