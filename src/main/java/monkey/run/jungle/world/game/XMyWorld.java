/*
 * Builds one playable level as a Box2D world from a Tiled map, then advances and draws it each
 * frame. The constructor loads the map for Settings.level, gives every Ground cell a static body,
 * and turns the Bugs, Coins and Platform layers into game objects. Those layers are then removed,
 * so render draws only the remaining tile layers. The contact listener only sets flags such as
 * isDead and toDelete, because Box2D forbids destroying bodies inside a step; render destroys
 * those bodies after the step and drops them from their lists. The input methods change the player
 * body and the Settings flags that render reads.
 */
package monkey.run.jungle.world.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.maps.MapLayer;
import com.badlogic.gdx.maps.objects.RectangleMapObject;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.maps.tiled.TiledMapTileLayer;
import com.badlogic.gdx.maps.tiled.TmxMapLoader;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Box2DDebugRenderer;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Array;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class XMyWorld {
/**
 * Invulnerability window after a hit, in the same time units as the t passed to render; adamHurt
 * and render compare it with t - adamBlinkStart.
 */
public static final int adamBlinkDuration=2000;
/**
 * With render's test (t-adamBlinkStart)%2==1, a blinking player is drawn only on odd ticks, which
 * makes it flicker.
 */
public static final int adamBlinkPeriod=2;
/**
 * Size of the octagonal body in Box2D units. addBug reuses it, so bugs have the same outline.
 */
public static final float adamWidth=0.3f;
public static final float adamHeight=0.4f;
public static final float adamYFix=-0.0f;
public static final String adamName="adam";
public static final String groundName="ground";
/**
 * Parallax factor: the background offset is the camera's left edge times this, modulo the
 * background width.
 */
public static final float bg1Speed=0.05f;
public static final float bg2Speed=0.04f;
/**
 * The map path is mapName + level + mapSuffix, so level 3 gives "map/level3.tmx".
 */
public final static String mapName="map/level";
public static final String mapSuffix=".tmx";


public Body adam;

/**
 * One angle shared by every coin, swung between about -40 and 40 degrees. It advances once for
 * each visible coin per frame, so more coins on screen swing it faster.
 */
public float coinRotation=40;
public float coinDirection=-0.5f;

public Box2DDebugRenderer debugRenderer=new Box2DDebugRenderer();
public OrthographicCamera debugCamera=new OrthographicCamera(10, 6);
public World pWorld;
public List<Coin> coins;
public List<Bug> bugs;
public List<Platform> platforms;

/**
 * The last t passed to render. Contact callbacks get no time argument, so they timestamp deaths
 * with this value, which is the previous frame's t.
 */
public long time;

public long adamBlinkStart;
public boolean adamBlinking;
public boolean adamShooting;
public long adamShootTime;
public boolean adamMoving;
public boolean adamIsDead;
/**
 * Platform the player is standing on. adamHitPlatform sets it and adamLeavePlatform clears it;
 * adamJump and adamNoMove read it.
 */
public Platform adamPlatform;
public TiledMap map;
/**
 * Measured in game units (tiles times cellWidth); render converts it with gameToBox for the win
 * check.
 */
public float worldWidth;
public List<Bullet> bullets;
public List<Effect> effects;
public boolean isWin;
public XMyWorld(){
    debugCamera.position.set(10/2.0f, 6 / 2.0f, 0);
    debugCamera.update();
// Must run before Settings.bornPoint and Settings.level are read below.
Settings.reInit();

	pWorld=new World(WConfig.gravity,true);
	time=0;
    //adam
    addAdam(Settings.bornPoint);
	// The contact listener recognises the player only by this string, compared with equals.
	adam.setUserData(adamName);
    adamBlinkStart=0;
    adamBlinking=false;
    adamShooting=false;
    adamShootTime=0;
    adamMoving=false;
    adamIsDead=false;
    //map
    TmxMapLoader.Parameters parameters = new TmxMapLoader.Parameters();
    // Each of the Ground, Bugs and Coins layers is cast to a tile layer, so the map must contain
    // them as tile layers.
    map = new TmxMapLoader().load(mapName+Settings.level+mapSuffix, parameters);
    TiledMapTileLayer layer=(TiledMapTileLayer)map.getLayers().get("Ground");
    worldWidth=layer.getWidth()*WConfig.cellWidth;
   //background
   int w=layer.getWidth();
   int h=layer.getHeight();
   // Each non-empty Ground cell gets its own 0.48-square static body. For example, cell (3,2) is
   // placed at (3*groundSize, 2*groundSize).
   for(int i=0;i<w;i++){
   for(int j=0;j<h;j++){
       if(layer.getCell(i,j)!=null){
           addBackground(new Vector2(i*WConfig.groundSize,(j)*WConfig.groundSize));
       }
   }
       }
   //bugs
   initBugs(w);
   //coins
   initCoins(w);
   //platforms
   initPlatforms();
 //bullets
   bullets=new ArrayList<>();
   //effects
   effects=new ArrayList<>();

   // Registered after every initial body exists and before the first step in render.
   createCollisionListener();
isWin=false;
}

/**
 * Reads rectangle objects and scales them from map pixels to Box2D units with gameToBox. The
 * velocity and range properties are optional strings; range "2,5" becomes setRange(2.0f, 5.0f).
 */
private void initPlatforms() {
	String layerName="Platform";
	platforms=new ArrayList<>();
	float scale=WConfig.gameToBox;
    MapLayer layer =map.getLayers().get(layerName);
   Array<RectangleMapObject> physic=layer.getObjects().getByType(RectangleMapObject.class);
   for(RectangleMapObject rect:physic){
       Rectangle r = rect.getRectangle();
       Platform platform=new Platform((String)rect.getProperties().get("type"),new Vector2(r.getX()*scale, r.getY()*scale), new Vector2(r.getWidth()*scale, r.getHeight()*scale), pWorld);
	// Storing the Platform itself lets the contact listener find it with instanceof.
	platform.body.setUserData(platform);
	if(rect.getProperties().get("velocity")!=null){
	String v=(String)rect.getProperties().get("velocity");
	platform.velocity=Float.valueOf(v);
   }
	if(rect.getProperties().get("range")!=null){
	String[] range=((String)rect.getProperties().get("range")).split(",");
	platform.setRange(Float.valueOf(range[0]),Float.valueOf(range[1]));
	}
	platforms.add(platform);
    }
   // Removing this object layer matters because render casts every remaining layer to
   // TiledMapTileLayer.
   map.getLayers().remove(layer);
}

/**
 * Bugs are created without bodies here; render creates each body once the bug comes near the
 * camera.
 */
private void initBugs(int mapWidth){
bugs=new ArrayList<>();
    TiledMapTileLayer layer=(TiledMapTileLayer)map.getLayers().get("Bugs");
   int w=layer.getWidth();
   int h=layer.getHeight();
   for(int i=0;i<w;i++){
       for(int j=0;j<h;j++){
           TiledMapTileLayer.Cell cell=layer.getCell(i,j);
           if(cell!=null){
        	   String type=(String)cell.getTile().getProperties().get("type");
                // The type comes from the tile's own "type" property.
                Bug bug=new Bug(new Vector2(i*WConfig.groundSize,(j)*WConfig.groundSize),type);
	             bugs.add(bug);
           }
       }
   }
   map.getLayers().remove(layer);

}
/**
 * Unlike bugs, coins get their sensor bodies immediately, so the player detects them without being
 * blocked.
 */
private void initCoins(int mapWidth){
coins=new ArrayList<>();
        TiledMapTileLayer layer=(TiledMapTileLayer)map.getLayers().get("Coins");
       int w=layer.getWidth();
       int h=layer.getHeight();
       for(int i=0;i<w;i++){
       for(int j=0;j<h;j++){
           if(layer.getCell(i,j)!=null){
               Coin coin=new Coin(new Vector2(i*WConfig.groundSize,(j)*WConfig.groundSize),CImgResources.aniCoin);
	coin.body=addCoin(coin.position);
	coin.body.setUserData(coin);
           coins.add(coin);
           }
       }
           }
	map.getLayers().remove(layer);

}
private void createCollisionListener(){
pWorld.setContactListener(new ContactListener(){
@Override
public void beginContact(Contact contact) {
	Body a=contact.getFixtureA().getBody();
	Body b=contact.getFixtureB().getBody();
	// A contact involving a body without user data is ignored.
	if(a.getUserData()==null||b.getUserData()==null) return;
	
	// Only the first matching branch runs, checked in this order: coin, bug, platform, bullet.
	if((a.getUserData() instanceof Coin)&&(b.getUserData().equals(adamName))){
		coinDie((Coin)a.getUserData(),time);
	}else if((b.getUserData() instanceof Coin)&&(a.getUserData().equals(adamName))){
		coinDie((Coin)b.getUserData(),time);
}
	else if((a.getUserData() instanceof Bug)&&(b.getUserData().equals(adamName))){
		// Stomp rule, comparing the bottom-left origins of the two bodies. With the player at y
		// 1.30 and the bug at 1.00 the gap is 0.30, so the bug is hit; at 1.20 the player is hurt
		// instead.
		if(adam.getPosition().y-a.getPosition().y>0.25f){
		bugDie((Bug)a.getUserData(),time);}
		else adamHurt(time);
	}else if((b.getUserData() instanceof Bug)&&(a.getUserData().equals(adamName))){
		if(adam.getPosition().y-b.getPosition().y>0.25f){
		bugDie((Bug)b.getUserData(),time);}
		else adamHurt(time);
	}
	else if((a.getUserData().equals(adamName))&&(b.getUserData() instanceof Platform)){
		adamHitPlatform((Platform)b.getUserData());
	}else if((b.getUserData().equals(adamName))&&(a.getUserData() instanceof Platform)){
		adamHitPlatform((Platform)a.getUserData());
	}
	else if(b.getUserData() instanceof Bullet){
		if(a.getUserData() instanceof Bug) bugDie((Bug)a.getUserData(),time);
		if(!(a.getUserData() instanceof Coin)) bulletDie((Bullet)b.getUserData(),time);
	}else if((a.getUserData() instanceof Bullet)){
		if(b.getUserData() instanceof Bug) bugDie((Bug)b.getUserData(),time);
		if(!(b.getUserData() instanceof Coin)) bulletDie((Bullet)a.getUserData(),time);
	}
}

@Override
public void endContact(Contact contact) {
	Body a=contact.getFixtureA().getBody();
	Body b=contact.getFixtureB().getBody();

	if((a.getUserData()!=null&&b.getUserData()!=null&&a.getUserData().equals(adamName))&&(b.getUserData() instanceof Platform)){
		adamLeavePlatform((Platform)b.getUserData());
	}
	if((a.getUserData()!=null&&b.getUserData()!=null&&b.getUserData().equals(adamName))&&(a.getUserData() instanceof Platform)){
		adamLeavePlatform((Platform)a.getUserData());
	}
}

@Override
public void preSolve(Contact contact, Manifold oldManifold) {
	
}

@Override
public void postSolve(Contact contact, ContactImpulse impulse) {
	
}


});

}
/**
 * Advances and draws the whole level for time t; cam is in game units, while bodies use Box2D
 * units.
 */
public void render(SpriteBatch batch,long t,Camera cam){
// The level is won once the player is within 5.5 Box2D units of the map's right edge.
if(adam.getPosition().x>=worldWidth*WConfig.gameToBox-5.5f) win();

     if(t>0){
     // Uses a fixed 0.025 step with 6 velocity and 2 position iterations, whatever the frame time.
     // When t is 0 the world does not move.
     pWorld.step(0.025f,6,2);
// Jump flags are cleared whenever vertical speed drops under the threshold.
if(Math.abs(adam.getLinearVelocity().y)<WConfig.vThreshold&&Settings.jumping1) Settings.jumping1=false;
if(Math.abs(adam.getLinearVelocity().y)<WConfig.vThreshold&&Settings.jumping2) Settings.jumping2=false;
}
    float bgh=WConfig.cameraHeight;
   // Scales the background to the camera height while keeping its aspect ratio.
   float bgw=CImgResources.background().getRegionWidth()*WConfig.cameraHeight/CImgResources.background().getRegionHeight() ;
   float bgy=0;
   if(cam.position.y>WConfig.cameraHeight/2.0f) bgy=cam.position.y-WConfig.cameraHeight/2.0f;
   // Example: camera left edge 1000, speed 0.05, bgw 800 gives 50%800=50, so the image starts at
   // 950. A second copy fills the gap when the first ends before the right edge.
   float bg1Left=(cam.position.x-WConfig.cameraWidth/2.0f)*bg1Speed%bgw;
   float bgx=cam.position.x-WConfig.cameraWidth/2.0f-bg1Left;
   batch.draw(CImgResources.background(),bgx,bgy,bgw,bgh);
   if(bgx+bgw<=cam.position.x+WConfig.cameraWidth/2.0f){
   batch.draw(CImgResources.background(),bgx+bgw,bgy,bgw,bgh);
    }
   // Columns cover the camera width plus a 50-unit margin on each side. sw can be negative; libGDX
   // getCell returns null outside the layer.
   int sw=(int)((cam.position.x-(WConfig.cameraWidth/2.0f+50))/WConfig.cellWidth);
   int ew=(int)((cam.position.x+(WConfig.cameraWidth/2.0f+50)) /WConfig.cellWidth);
   Iterator<MapLayer> it=map.getLayers().iterator();
     TiledMapTileLayer layer=null;
     while(it.hasNext()){
         layer=(TiledMapTileLayer)it.next();
         int h=layer.getHeight();
         for(int i=sw;i<=ew;i++){
             for(int j=0;j<h;j++){
                 if(layer.getCell(i,j)!=null) batch.draw (layer.getCell(i,j).getTile().getTextureRegion(),i*WConfig.cellWidth,j*WConfig.cellHeight);
             }
         }}
    for(Platform platform:platforms){
    float x=platform.body.getPosition().x;
    // Platforms farther from the camera than half its width plus their own width are stopped
    // instead of rendered.
    if(Math.abs(x*WConfig.boxToGame-cam.position.x)<=WConfig.cameraWidth/2.0f+platform.size.x*WConfig.boxToGame) platform.render(batch, cam, t);
else platform.stop();
}
    Iterator<Bug> bugIterator=bugs.iterator();
    while(bugIterator.hasNext()){
        Bug bug=bugIterator.next();
	// A bug wakes once its x is at most 7 Box2D units ahead of the camera centre. Its body is
	// created only once and starts with the bug's velocity.
	if(bug.position.x-cam.position.x*WConfig.gameToBox<=7.0f&&!bug.isActive){
		 bug.isActive=true;
		 bug.body=addBug(bug.position);
		 bug.body.setUserData(bug);
		bug.body.setLinearVelocity(bug.velocity);
	}
	// The body is destroyed here, outside the step, and toDelete is cleared so it happens once.
	// The dead bug then leaves the list.
	if(bug.isDead&&bug.toDelete){
		pWorld.destroyBody(bug.body);
bug.toDelete=false;
	}
	if(bug.isDead){
        	bugIterator.remove();
        	continue;
        }
	if(bug.isActive) {
		// Each frame a bug spends below y 0 costs it one life, until bugDie marks it dead.
		if(bug.body.getPosition().y<0) this.bugDie(bug, t);
        	bug.render(batch,t);}

    
    }
    Iterator<Coin> coinIterator=coins.iterator();
    while(coinIterator.hasNext()){
        Coin coin=coinIterator.next();
	// Destroys the sensor body that coinDie flagged. The isDead check then removes the coin.
	if(coin.toDelete){
		pWorld.destroyBody(coin.body);
coin.toDelete=false;
	}
        if(coin.isDead){
        	coinIterator.remove();
        	continue;
        }
	// Coins are culled using their stored position converted to game units.
	if(Math.abs(coin.position.x*WConfig.boxToGame-cam.position.x)<=WConfig.cameraWidth/2.0f+50){
	TextureRegion coinFrame=coin.ani.currentFrame(t);
    float w=40;
float h=40;
    float x=coin.body.getPosition().x*WConfig.boxToGame;
    float y=(coin.body.getPosition().y+coin.yFix)*WConfig.boxToGame;
    coinRotation+=coinDirection*0.5f;
    if(coinRotation>40) coinDirection=-1.0f;
    else if(coinRotation<-40) coinDirection=1f;
    batch.draw (coinFrame, x, y, w / 2.0f, h / 2.0f, w, h, 1.0f, 1.0f, coinRotation, false);
	}
        }
    Iterator<Bullet> bulletIterator=bullets.iterator();
        while(bulletIterator.hasNext()){
        Bullet bullet=bulletIterator.next();
    	// Bullets more than a camera width off-centre, or flagged dead by the listener, have their
    	// bodies destroyed here.
    	if((Math.abs(bullet.body.getPosition().x*WConfig.boxToGame-cam.position.x)>=WConfig.cameraWidth+Bullet.width*WConfig.boxToGame)||bullet.isDead){
		bullet.deleteBody=true;
    	pWorld.destroyBody(bullet.body);	 	
    	bullet.deleteBody=false;
    	bullet.isDead=true;
    	}
        	if(bullet.isDead){
        	bulletIterator.remove();
        	continue;
        }
        	bullet.render(batch, cam, t);
        }
        Iterator<Effect> effectIterator=effects.iterator();
        while(effectIterator.hasNext()){
        Effect effect=effectIterator.next();
        	if(effect.isFinished){
        		effectIterator.remove();
        		continue;
        	}
        	// An effect's position is already in game units, since bulletDie builds it with
        	// boxToGame.
        	if(Math.abs(effect.position.x-cam.position.x)<=WConfig.cameraWidth/2.0f+effect.size.x) effect.render(batch, cam, t);
        }
    //adam
    float w=40;
float h=40;
    // The player is drawn 40x40 in game units, shifted 0.1 Box2D units left of the body origin.
    float x=(adam.getPosition().x-0.1f)*WConfig.boxToGame;
    float y=(adam.getPosition().y+adamYFix)*WConfig.boxToGame;
    if(adamBlinking&&(t-adamBlinkStart)>adamBlinkDuration) adamBlinking=false;
    if(adamShooting&&(t-adamShootTime)>CImgResources.aniShoot.duration) adamShooting=false;
    if(adamBlinking&&(t-adamBlinkStart)%adamBlinkPeriod==1||!adamBlinking){
    TextureRegion adamFrame;
    float scale;
    float yFix;
    // Frame priority is shooting, then airborne with a jump flag, then standing, then running. A
    // left-facing player is flipped horizontally.
    if(adamShooting){
        adamFrame=CImgResources.aniShoot.currentFrame(t-adamShootTime);
	scale=1.0f;
	yFix=0;
        }
    else if(Math.abs(adam.getLinearVelocity().y)>WConfig.vThreshold&&(Settings.jumping1||Settings.jumping2)){
    adamFrame=CImgResources.aniJump.currentFrame(t);
    scale=1.0f;
    yFix=0;
    }
else if(Math.abs(adam.getLinearVelocity().x)<WConfig.vThreshold||(!adamMoving)){
	adamFrame=CImgResources.aniStand.currentFrame(t);
	scale=1.0f;
	yFix=0;
	}
	else {
	adamFrame=CImgResources.aniRight.currentFrame(t);
	scale=1.0f;
	yFix=0;
	}
batch.draw(adamFrame.getTexture(),x,y+yFix,(int)(w*scale),(int)(h*scale),  
                adamFrame.getRegionX(),  
                adamFrame.getRegionY(),  
                adamFrame.getRegionWidth(),  
                adamFrame.getRegionHeight(),  
                !Settings.movingRight, false);
    }
// Running out of lives or time calls adamDie, which acts only once.
if(Settings.life<=0||t>Settings.totalTime){
adamDie();

}
// Falling below y 0 ends the game. adamIsDead keeps the death sound from repeating.
if(adam.getPosition().y<0){
	if(!adamIsDead){adamIsDead=true;
ASoundResources.playAdamDie();
}
	Settings.gameStatus=WConfig.STATUS_OVER;
}
// Stored for the contact listener's timestamps on the next step.
this.time=t;
}
private void renderDebug(){
Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        // Keeps the debug camera's x between the player's x - 0.1 and x + 2.
        if(debugCamera.position.x-adam.getPosition().x>4/2.0f) debugCamera.position.set(adam.getPosition().x+4/2.0f,debugCamera.position.y,0);
if(adam.getPosition().x-debugCamera.position.x>0.1f) debugCamera.position.set(adam.getPosition().x-0.1f,debugCamera.position.y,0);
        debugCamera.update();
        debugRenderer.render(pWorld,debugCamera.combined);

}
private void adamLeavePlatform(Platform platform){
adamPlatform=null;
// Leaving a falling platform stops its fall.
if(platform.type.equals(Platform.Type_v_fall)) platform.falling=false;
}
private void adamHitPlatform(Platform platform){
// Counts only when the body origin is at or above the platform's top, so side or underside
// contacts are ignored. Landing clears both jump flags.
if(adam.getPosition().y>=platform.body.getPosition().y+platform.size.y){
adamPlatform=platform;
if(platform.type.equals(Platform.Type_v_fall)) platform.falling=true;
Settings.jumping1=false;
Settings.jumping2=false;
}
}
/**
 * The score rises at once; the body is destroyed later in render through toDelete.
 */
public void coinDie(Coin coin,long t){
coin.isDead=true;
coin.deadTime=t;
coin.toDelete=true;
Settings.coin++;
ASoundResources.playEatCoin();
}
public void bugDie(Bug bug,long t){
	// Each call removes one life; the bug is only flagged dead when life reaches 0.
	bug.life--;
	if(bug.life<=0){
        bug.isDead=true;
        bug.deadTime=t;
        bug.toDelete=true;
        ASoundResources.playBugDie();
        }
}
public void bulletDie(Bullet bullet,long t){
	float x=bullet.body.getPosition().x*WConfig.boxToGame;
	float y=bullet.body.getPosition().y*WConfig.boxToGame;
	// The effect is placed at the bullet's position converted to game units.
	Effect effect=Effect.bulletEffect(new Vector2(x,y),t);
		effects.add(effect);
                bullet.isDead=true;
	
	
}
public void adamHurt(long t){
// Hits inside the blink window are ignored. For example, after a hit at 5000, a hit at 6500 does
// nothing, while one at 7100 costs a life.
if(t-adamBlinkStart>adamBlinkDuration)     {
	    Settings.life--;
	    adamBlinkStart=t;
	    adamBlinking=true;
	    }
}

public void adamDie(){
if(!adamIsDead){
	adamIsDead=true;
	adamBlinking=false;
	ASoundResources.playAdamDie();
	// A small upward kick, then the fixture becomes a sensor, so the body falls through the
	// ground. That fall below y 0 later sets STATUS_OVER.
	adam.applyLinearImpulse(new Vector2(0,0.4f), adam.getWorldCenter(),true);
	adam.getFixtureList().get(0).setSensor(true);
}
}

public void win(){
	// Runs once per level because of isWin. For example, winning level 2 of 5 gives 3, which is
	// saved through extListener if maxLevel is below 3; on the last level nextLevel stays
	// totalLevels.
	if(!isWin){
		isWin=true;
		ASoundResources.playWin();
		Settings.gameStatus=WConfig.STATUS_LEVEL_END;
		int nextLevel=WConfig.totalLevels;
// The next level is capped at totalLevels and saved only when it exceeds the highest level already reached.
if(Settings.level+1<=WConfig.totalLevels) nextLevel=Settings.level+1;
if(nextLevel>Settings.maxLevel){
           Settings.maxLevel=nextLevel;
           Map<String,String> map=new HashMap<String,String>();
	map.put(WConfig.levelKey,String.valueOf(nextLevel));
	Settings.extListener.saveSettings(map);
}
         }
	
}
public void adamMoveLeft(){
if(!adamIsDead){
// Horizontal speed is set directly, while the vertical speed is kept.
adam.setLinearVelocity(new Vector2(WConfig.vLeft,adam.getLinearVelocity().y));
Settings.movingRight=false;
adamMoving=true;
}
}
public void adamMoveRight(){
if(!adamIsDead){
adam.setLinearVelocity(new Vector2(WConfig.vRight,adam.getLinearVelocity().y));
Settings.movingRight=true;
adamMoving=true;
}
}
public void adamNoMove(){
// On an h_ranger platform an idle player takes the platform's horizontal speed, so it rides along
// instead of stopping.
if(adamPlatform!=null&&adamPlatform.type.equals(Platform.Type_h_ranger)){
	adam.setLinearVelocity(adamPlatform.body.getLinearVelocity().x,adam.getLinearVelocity().y);
}
else adam.setLinearVelocity(new Vector2(0,adam.getLinearVelocity().y));
adamMoving=false;
}
public void adamJump(long t){
	if(!adamIsDead){
    // A first jump needs no active jump and either near-zero vertical speed with more than 300
    // since the last jump, or a platform underfoot.
    if(!Settings.jumping1&&((Math.abs(adam.getLinearVelocity().y)<WConfig.vThreshold&&t-Settings.lastJump1Time>300)||adamPlatform!=null)){
        adam.applyLinearImpulse(new Vector2(0,WConfig.vUp1), adam.getWorldCenter(),true);
        Settings.jumping1=true;
        Settings.lastJump1Time=t;
        ASoundResources.playJump();
    }
    // A second jump needs the player rising within 100 to 500 of the first. After a jump at 1000,
    // it is allowed from 1100 to 1500.
    if(Settings.jumping1&&!Settings.jumping2&&adam.getLinearVelocity().y>WConfig.vThreshold&&(t-Settings.lastJump1Time>=100)&&(t-Settings.lastJump1Time<=500)){
        adam.applyLinearImpulse(new Vector2(0,WConfig.vUp2), adam.getWorldCenter(),true);
        Settings.jumping2=true;
        Settings.lastJump1Time=t;
    }}
}
public void adamShoot(long t){
	// Each shot costs one coin, and shots are at least 300 apart. A 12x18 bullet spawns 0.4 units
	// ahead of the player and 0.2 up.
	if(t-adamShootTime>300&&Settings.coin>0){
    float x=adam.getPosition().x;
    float y=adam.getPosition().y+0.2f;
    float v;
    if(Settings.movingRight) {x+=0.4f;v=WConfig.vBullet;}
    else {x-=0.4f;v=-WConfig.vBullet;}
    Bullet bullet=new Bullet(new Vector2(x,y),new Vector2(12,18),new Vector2(v,0));
    bullet.body=bullet.createBody(pWorld);
    bullet.body.setLinearVelocity(bullet.velocity);
    bullet.body.setUserData(bullet);
    bullets.add(bullet);
    ASoundResources.playShoot();
    adamShooting=true;
    adamShootTime=t;
    Settings.coin--;
	}

}

/**
 * Also assigns the adam field, which the constructor relies on before calling setUserData. The
 * origin is the octagon's bottom-left corner, and rotation is fixed so the player stays upright.
 */
public Body addAdam(Vector2 pos){
    BodyDef bodyDef = new BodyDef();
    bodyDef.type = BodyDef.BodyType.DynamicBody;
    bodyDef.position.set(pos);//m
   Body body = pWorld.createBody(bodyDef);
    adam=body;
    body.setFixedRotation(true);
    // Octagon outline of the body
    PolygonShape rect=new PolygonShape(); 
    Vector2[] vertices={new Vector2(0.1f,0),new Vector2(adamWidth-0.1f,0),new Vector2(adamWidth,0.1f),new Vector2(adamWidth,adamHeight-0.1f),new Vector2(adamWidth-0.1f,adamHeight),new Vector2(0.1f,adamHeight),new Vector2(0,adamHeight-0.1f),new Vector2(0,0.1f)};
    rect.set(vertices);
     FixtureDef fixtureDef = new FixtureDef();
  fixtureDef.shape = rect;
  fixtureDef.density = 1f; 
  fixtureDef.friction = 0.8f;
  fixtureDef.restitution = 0.0f;
  
  // Create our fixture and attach it to the body
  body.createFixture(fixtureDef);
  rect.dispose();
  return adam;
 }
public Body addBug(Vector2 pos){
    BodyDef bodyDef = new BodyDef();
    bodyDef.type = BodyDef.BodyType.DynamicBody;
    bodyDef.position.set(pos);//m
   Body body = pWorld.createBody(bodyDef);
    body.setFixedRotation(true);
    // Octagon outline of the body
    PolygonShape rect=new PolygonShape(); 
    Vector2[] vertices={new Vector2(0.1f,0),new Vector2(adamWidth-0.1f,0),new Vector2(adamWidth,0.1f),new Vector2(adamWidth,adamHeight-0.1f),new Vector2(adamWidth-0.1f,adamHeight),new Vector2(0.1f,adamHeight),new Vector2(0,adamHeight-0.1f),new Vector2(0,0.1f)};
    rect.set(vertices);
     FixtureDef fixtureDef = new FixtureDef();
  fixtureDef.shape = rect;
  fixtureDef.density = 1f; 
  fixtureDef.friction = 0.8f;
  fixtureDef.restitution = 0.0f;
  
  // Create our fixture and attach it to the body
  body.createFixture(fixtureDef);
  rect.dispose();
  return body;
 }

public void addBackground(Vector2 pos){
                  BodyDef bodyDef = new BodyDef();
                  bodyDef.type = BodyDef.BodyType.StaticBody;
                  bodyDef.position.set(pos);//m
                  Body body = pWorld.createBody(bodyDef);
                  body.setUserData(groundName);
                  PolygonShape groundShape = new PolygonShape();
 		Vector2[] vertices={new Vector2(0,0.48f),new Vector2(0.48f,0.48f),new Vector2(0.48f,0),new Vector2(0,0)};
		groundShape.set(vertices);
                  // With zero friction on the ground fixture, Box2D's combined friction is also
                  // zero, so bodies slide along these cells.
                  Fixture fixture=body.createFixture(groundShape, 0.0f);
                  groundShape.dispose();
                  fixture.setFriction(0.0f);
}
public Body addCoin(Vector2 pos){
                  BodyDef bodyDef = new BodyDef();
                  bodyDef.type = BodyDef.BodyType.StaticBody;
                  bodyDef.position.set(pos);//m
                  Body body = pWorld.createBody(bodyDef);                  
                  PolygonShape groundShape = new PolygonShape();
 		Vector2[] vertices={new Vector2(0,0.48f),new Vector2(0.48f,0.48f),new Vector2(0.48f,0),new Vector2(0,0)};
		groundShape.set(vertices);
                  Fixture fixture=body.createFixture(groundShape, 0.0f);
                  groundShape.dispose();
                  fixture.setFriction(0.0f);
	// A sensor reports contacts but has no collision response, so picking up a coin never stops
	// the player.
	fixture.setSensor(true);
	return body;
}
}
