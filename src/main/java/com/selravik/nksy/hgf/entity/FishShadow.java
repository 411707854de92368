/*
 * Simulates one fish shadow that swims in water and reacts to the bobble. Each update respawns it
 * when it sits fully on land and waits out its appearing delay. It drains motivation while away
 * from the bobble and respawns when motivation runs out. On a timer it either tries to hook
 * through the fishing controller or picks a destination. It moves along velocity between
 * decisions, doStimulus can make it flee, and reset rolls a new fish type, size and spawn point.
 */
package com.selravik.nksy.hgf.entity;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.selravik.nksy.hgf.Assets;
import com.selravik.nksy.hgf.VectorUtils;
import com.selravik.nksy.hgf.dto.FishData;
import com.selravik.nksy.hgf.dto.FishType;
import com.selravik.nksy.hgf.model.saveable.PlayerInventory;
import com.selravik.nksy.hgf.world.WorldController;

public class FishShadow extends AbstractEntity {

    /**
     * True from a reset until the start of the next update.
     */
    protected boolean justReset;
    private static final Color FADE = new Color(1, 1, 1, 0.4f);
    /**
     * The random offset keeps shadows out of step with each other; motivation starts between 60
     * and 120.
     */
    private float animationOffset = MathUtils.random(0.5f), appearingDelay, motivation,
            appearingDuration, timeTillNextMove;
    private Vector2 destination = new Vector2(), velocity = new Vector2(), temp = new Vector2();
    private static final TextureRegion[] animationFrames = new TextureRegion[4];
    private final Animation<TextureRegion> animation;
    private FishingController fishingController;
    private FishType fishType;
    private static boolean setUp = false;

    public FishShadow( FishingController fishingController ){
        super(Assets.getTexture("images/blank.png"));
        // reset does not use fishingController, so it can run before that field is set.
        reset();
        this.fishingController = fishingController;
        // The four shared frames are built only on the first construction and play 0, 1, 2, 1 at
        // 0.25 s each, a one-second loop.
        if( !setUp ){
            TextureRegion[][] regions = new TextureRegion( Assets.getTexture("images/sheets/shadow.png") ).split(32, 32);
            animationFrames[0] = regions[0][0];
            animationFrames[1] = regions[0][1];
            animationFrames[2] = regions[0][2];
            animationFrames[3] = regions[0][1];
            setUp = true;
        }

        animation = new Animation<TextureRegion>(0.25f, animationFrames);
    }

    @Override
    public void update() {

        justReset = false;

        // The shadow respawns only when both its lower-left and upper-right corners are on land.
        if ( WorldController.get().onLand(getPosition().x, getPosition().y) &&
             WorldController.get().onLand(getPosition().x + getWidth(), getPosition().y + getHeight()) ){
            reset();
            return;
        }
        final float DELTA_TIME = Gdx.graphics.getDeltaTime();
        appearingDelay -= DELTA_TIME;
        if( appearingDelay > 0 ) return;

        timeTillNextMove -= DELTA_TIME;
        if( !withinBobbleRange() )
            motivation -= DELTA_TIME;
        appearingDuration -= DELTA_TIME;
        if( motivation <= 0 )
            reset();

        // A decision comes every 1 to 3 s. In between, the shadow stops once this frame would
        // cover the rest of the way: 2 units at speed 50 takes 0.04 s, longer than a 0.016 s
        // frame, so it keeps moving.
        if( timeTillNextMove <= 0 ){
            resetTimeTillNextMove();
            // A hook is tried only within 1 unit on each axis of a bobble the rod can hook; if it
            // succeeds, energy is spent and the shadow respawns as a new fish.
            if( withinBobbleRange(1) && PlayerInventory.get().getEquippedRod().isHooked(fishType) ){
                if( fishingController.attemptHookFish(fishType) ){
                    EnergyController.get().consume(PlayerInventory.get().getEquippedRod().energyConsumed(fishType));
                    reset();
                }
            }
            else decideDestination();
        }
        else if ( temp.set(destination).sub( getPosition()).len()/ fishType.speed < DELTA_TIME)
            stopMoving();
        else getPosition().add(velocity.x * DELTA_TIME, velocity.y * DELTA_TIME);
    }

    @Override
    public void onEntry() {

    }

    @Override
    public void onDeath() {

    }

    @Override
    public void draw( Batch batch ) {

        drawShadow(batch);
        batch.setColor(Color.WHITE);
    }

    private boolean withinBobbleRange(){
        return withinBobbleRange(5f);
    }

    public boolean withinBobbleRange(float range){
        // epsilonEquals checks each axis on its own, so range is half the width of a square, not a
        // radius.
        return fishingController.isFishing() &&
                getMid().epsilonEquals(fishingController.getBobble().getMid(), range);
    }

    private void drawShadow( Batch batch ){
        if( appearingDelay > 0 ) return;
        // The shadow is drawn faded during its first 4 s of appearing or while motivation is under
        // 30.
        if( appearingDuration > 0 || getMotivationProportion() < 0.3f)
            batch.setColor( FADE);
        else batch.setColor( Color.WHITE );
        batch.draw(animation.getKeyFrame(animationOffset+GameController.getGameTime(), true),
                getPosition().x, getPosition().y, getWidth(), getHeight() );
    }


    public void reset() {
        fishType = FishData.getRandom();
        appearingDuration = 4;
        appearingDelay = MathUtils.random( 0.5f, 5 );
        setSize( fishType.size ); //do this first
        // The spawn search uses width and height, so size is set before it; the search repeats
        // until the spawn corner is off land.
        do {
            destination.set(WorldController.get().randomWorldPosition(getWidth(), getHeight()));
        } while ( WorldController.get().onLand(destination.x, destination.y) );
        getPosition().set(destination);
        motivation = MathUtils.random( 60, 120 );

        justReset = true;
    }

    public void setSize( int size ){
        setWidth(size);
        setHeight(size);
    }

    private void resetTimeTillNextMove(){
        timeTillNextMove = MathUtils.random( 1f, 3f );
    }

    private void decideDestination(){
        if( fishingController.readyForFish() && withinBobbleRange(10) ) {
            if( withinBobbleRange(1) ) //Stands on bobble.
                stopMoving();
            else if( PlayerInventory.get().getEquippedRod().isInterested(fishType) )
                towardBobble();
            else
                randomDestination();
        }
        else randomDestination();
        // After stopMoving the destination is the current position, and a zero vector keeps zero
        // length, so velocity stays zero.
        setVelocity(fishType.speed);
    }

    private void towardBobble(){
        // Adding the mid-to-mid offset to the corner position puts the shadow's mid on the bobble.
        // The step is capped at moveRadius, so a bobble 30 away with radius 20 gives a move of 20.
        destination.set(fishingController.getBobble().getMid()).sub(getMid());
        if(destination.len() > fishType.moveRadius)
            destination.setLength(fishType.moveRadius);
        destination.add(getPosition());
    }

    private void setVelocity( float speed ){
        velocity.set(destination.x - getPosition().x, destination.y - getPosition().y).setLength(speed);
    }

    public void stopMoving(){
        destination.set(getPosition());
        velocity.set(0, 0);
    }

    private void randomDestination(){
        destination.set( VectorUtils.randomWithinBounds( getPosition(), fishType.moveRadius) );
    }

    public void doStimulus( Vector2 stimulus, float threshold, boolean certain ){
        if( isScared(stimulus, threshold, certain) ) runFrom(stimulus);
    }

    private boolean isScared( Vector2 stimulus, float threshold, boolean certain ){
        float dist = temp.set(getMid()).sub(stimulus).len();
        if( dist < fishType.moveRadius *3 ){
            // Inside a zone of 3 times moveRadius, the squared distance divided by the zone size
            // sets the draw. With radius 10 and distance 6 this gives 1.2 and a draw from 0.6 to
            // 1.8, so threshold 1 scares about a third of the time; certain forces a scare.
            dist = temp.len2() / (fishType.moveRadius * 3);
            return certain || MathUtils.random(0.5f * dist, 1.5f * dist) < threshold;
        }
        else return false;
    }

    private void runFrom( Vector2 stimulus ){
        // The shadow flees to a random point 3 times moveRadius from the stimulus, at 2 to 4 times
        // its normal speed, and the next decision is put off by 1 to 3 s.
        destination.set(temp.setAngle(MathUtils.random(360)).setLength(fishType.moveRadius *3)
                .add(stimulus));
        setVelocity(fishType.speed * MathUtils.random(2f, 4f));
        if( MathUtils.random() < PlayerInventory.get().getEquippedRod().getScareChance() )
            motivation -= 5;
        resetTimeTillNextMove();
    }

    public FishType getFishType() {
        return fishType;
    }

    public float getMotivationProportion() {
        return MathUtils.clamp( motivation / 100, 0, 1 );
    }

}
