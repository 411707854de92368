/*
 * Runs the rod cast as a state machine held in a String. A tap (if there is energy) or a long
 * press on the player moves NOT_CASTING to CASTING. Pans then move the aim point, and a strong
 * fling or a pan released away from the player sets power and angle and starts CASTING_ANIMATION.
 * update moves the flight to FINISHED, and a queued reset becomes NOT_CASTING only on the next
 * update; temp and tempColor are scratch objects shared by several methods.
 */
package com.selravik.nksy.hgf.entity;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.selravik.nksy.hgf.Assets;
import com.selravik.nksy.hgf.HgfBatch;
import com.selravik.nksy.hgf.Main;
import com.selravik.nksy.hgf.model.saveable.PlayerInventory;

public class CastingController {
    /**
     * Vertical offsets are scaled by this, so an aim point 10 units above the player becomes 8 and
     * the cast range becomes an ellipse.
     */
    private static final float Y_SCL = 0.8f;
    private static final String  NOT_CASTING = "NOT_CASTING",
                         CASTING = "CASTING",
                         CASTING_ANIMATION = "CASTING_ANIMATION",
                         FINISHED = "FINISHED",
                         QUEUE_RESET = "QUEUE_RESET";

    /**
     * throwDuration starts at 0.7 but is replaced by the equipped rod's value on each draw during
     * the flight; throwPower stays between 0 and 1.
     */
    private float throwAnimationElapsed, throwDuration = 0.7f,
                  throwPower;

    private final Player player;
    private final FishingController fishingController;
    private final Texture bobbleTexture;
    //Position of casted bobble
    private final Vector2 bobblePosition, temp;
    private String state;
    private final Color tempColor;


    public CastingController( Player player, FishingController fishingController){
        this.player = player;
        this.fishingController = fishingController;

        bobbleTexture = Assets.getTexture("images/flying_bobble.png");

        bobblePosition = new Vector2();
        temp = new Vector2();
        tempColor = new Color();

        reset();
    }

    public void reset(){
        state = NOT_CASTING;
        throwPower = 0;
        throwAnimationElapsed = 0;
    }

    public void processTap( float x, float y ){
        // Only a tap inside the player's bounds while idle can start aiming.
        if( !NOT_CASTING.equals(state) || !player.getBounds().contains(x, y) ) return;

        // Energy is only checked here, not spent, and processLongPress skips this check.
        if( EnergyController.get().can(EnergyController.CAST_ROD) ) {
            reset();
            state = CASTING;
        }
        else{
            player.getEmotionMVC().show("images/emotion/tired.png", 2f );
            Main.displayShort( Assets.getTexture("images/emotion/exclamation.png") , Assets.i18n().get("TIRED_NOTIFICATION"));
        }
    }

    public void processLongPress(float x, float y){
        if( !NOT_CASTING.equals(state) || !player.getBounds().contains(x, y) ) return;
        state = CASTING;
    }

    private void castWithAngle(float angle){
        // Example: power 0.5 with rod range 100 puts the bobble 50 units out, before the angle
        // adjustment and the 0.8 vertical squash.
        float range = throwPower * player.getRod().getRange();
        temp.set(1f, 0f).setLength( range )
                .setAngle( angle + player.getRod().getCastAngleAdjustment(range) ).scl(1, Y_SCL);
        bobblePosition.set(player.getMid()).add(temp);
        state = CASTING_ANIMATION;
    }


    public void processPan(float x, float y){
        if ( CASTING_ANIMATION.equals(state) ) return;
        // The offset is measured from the player's position and clamped to the rod range after
        // squashing, so a drag 200 above with range 100 becomes 160, then 100.
        temp.set(x, y).sub(player.getPosition()).scl(1, Y_SCL);
        if( temp.len() > PlayerInventory.get().getEquippedRod().getRange() )
            temp.setLength(PlayerInventory.get().getEquippedRod().getRange());
        bobblePosition.set(temp.add(player.getPosition()));
    }

    public Vector2 getBobblePosition() {
        return bobblePosition;
    }

    public boolean isActive(){
        return isCasting() || CASTING_ANIMATION.equals(state);
    }

    public boolean isCasting(){
        return CASTING.equals(state);
    }

    public boolean isAnimating(){
        return CASTING_ANIMATION.equals(state);
    }

    public boolean isFinished(){
        return FINISHED.equals(state);
    }


    public void draw(HgfBatch batch ){

        if( isCasting() ){
            temp.set(player.getPosition()).add(0, player.getHeight());
            // Alpha pulses between 0.05 and 0.55.
            float alpha = 0.3f + MathUtils.cos( GameController.getGameTime()*8 )/4;
            batch.queue(bobbleTexture, temp.x, temp.y, player.getWidth(), player.getWidth(), temp.y).shadowless()
                .color( tempColor.set(1, 1, 1, alpha) );
            batch.queue(Assets.getTexture("images/indicator.png"),
                    bobblePosition.x - player.getWidth(),
                    bobblePosition.y + 1 - player.getWidth()/2,
                    player.getWidth()*2, player.getWidth()*1.5f,
                    temp.y).shadowless()
                    .color( tempColor.set(1, 0.8f, 0.8f, alpha));
        }
        else if ( CASTING_ANIMATION.equals(state) ){
            //Bobble used when flying
            throwDuration = PlayerInventory.get().getEquippedRod().getThrowDuration();
            // The bobble moves in a straight line from the top of the player toward bobblePosition
            // as progress goes from 0 to 1. The cosine lifts it about 4.3 at both ends and 8 at
            // the middle, which makes the arc.
            float progress = MathUtils.clamp(throwAnimationElapsed/throwDuration, 0, 1);
            temp.set(bobblePosition).sub(player.getMid().x, player.getPosition().y + player.getHeight()).scl(progress);
            temp.y += MathUtils.cos(progress*2 - 1) * 8;
            float bobbleX = player.getMid().x+temp.x - 3, bobbleY = player.getPosition().y + player.getHeight() +temp.y - 3;
            batch.queue(bobbleTexture, bobbleX, bobbleY, 5, 5, bobbleY).shadowless();
        }
    }


    public void update(){
        // A queued reset waits one update, so a fling that arrives before then can still cast.
        if( QUEUE_RESET.equals(state) ){
            reset();
            return;
        }
        if ( CASTING_ANIMATION.equals(state) ){
            throwAnimationElapsed += Gdx.graphics.getDeltaTime();
            if ( throwAnimationElapsed > throwDuration ) state = FINISHED;
        }
    }

    public void processFling(float velocityX, float velocityY){
        if( Math.abs(velocityX) + Math.abs(velocityY) < 200 )//if the fling isn't strong enough
            return;
        if( QUEUE_RESET.equals(state) || CASTING.equals(state) ){
            // A speed of 1000 or more gives full power, and (300, 400) has speed 500 and gives
            // 0.5. velocityY is negated before the angle is taken.
            throwPower = (float) MathUtils.clamp(Math.sqrt(velocityX*velocityX + velocityY*velocityY)/1000f, 0f, 1f);
            castWithAngle(temp.set(velocityX, -velocityY).angle());
            Main.playSfx("sfx/cast.ogg");
        }
    }

    public void processPanEnd(float x, float y){
        // Releasing on the player cancels aiming unless the hook is already in the water.
        if( player.getBounds().contains(x, y) ){
            if( fishingController.isHookInWater() )
                return;
            queueReset();
            return;
        }

        // The release offset is multiplied by 100 to make a fling, so a release 5 units right of
        // mid at foot height gives (500, 0), power 0.5 and angle 0. Offsets whose parts add up to
        // less than 2 units are ignored.
        processFling( (x - player.getMid().x)*100, (player.getPosition().y - y)*100 );
    }

    public void queueReset(){
        state = QUEUE_RESET;
    }

    public boolean isIdle() {
        return NOT_CASTING.equals(state);
    }
}
