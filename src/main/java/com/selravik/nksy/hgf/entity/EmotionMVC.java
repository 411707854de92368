/*
 * Shows a speech bubble with an icon, centered above a host entity, until a game-time deadline
 * passes. update keeps the bubble on the host's top edge, show swaps the icon and sets the
 * deadline, and draw sorts both sprites by the host's y.
 */
package com.selravik.nksy.hgf.entity;

import com.badlogic.gdx.graphics.Texture;
import com.selravik.nksy.hgf.Assets;
import com.selravik.nksy.hgf.HgfBatch;

public class EmotionMVC extends AbstractEntity{
    private final AbstractEntity host;
    private Texture emotionTexture;
    private float iconWidth, iconHeight;

    private float showUntil; //Time

    public EmotionMVC( AbstractEntity host ){
        super(Assets.getTexture("images/emotion/speech.png"));
        this.host = host;
        setWidth(host.getWidth());
        // Height is set after width so the bubble is square and iconHeight follows.
        setHeight(getWidth());
        emotionTexture = Assets.getTexture("images/emotion/exclamation.png");
        showUntil = 0;
    }

    @Override
    public void update() {
        getPosition().set(host.getPosition()).add(host.getWidth()/2 - getWidth()/2, host.getHeight());
    }

    @Override
    public void draw(HgfBatch batch) {
        if( GameController.getGameTime() >= showUntil)
            return;
        batch.queue(getTexture(), getPosition().x, getPosition().y, getWidth(), getHeight(), host.getPosition().y).shadowless();
        batch.queue(emotionTexture,
            getPosition().x + getWidth()/2 - iconWidth/2,
            getPosition().y + getHeight()/2 - iconHeight/2,
            iconWidth, iconHeight, host.getPosition().y).shadowless();
    }

    @Override
    public void onEntry() {

    }

    @Override
    public void onDeath() {

    }

    @Override
    public void setWidth(float width) {
        super.setWidth(width);
        // The icon size follows the bubble: a width of 30 gives an icon 20 wide, and 15 tall once
        // the square height is set.
        iconWidth = 2 * width/3;
    }

    @Override
    public void setHeight(float height) {
        super.setHeight(height);
        iconHeight = height/2;
    }

    public void show(String path, float duration){
        emotionTexture = Assets.getTexture(path);
        showUntil = GameController.getGameTime() + duration;
    }

    public void show(String path){
        // With no duration given, the bubble stays for 60000 units of game time.
        this.show( path, 60000 );
    }

    public void hide(){
        // Any deadline in the past hides the bubble on the next draw.
        showUntil = 0;
    }
}
