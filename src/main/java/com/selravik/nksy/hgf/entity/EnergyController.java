/*
 * Keeps the player's energy in a singleton created on first use; gain, consume and rest clamp it
 * to 0 to 100. Creating it registers it with the calendar's observers. Each calendar event refills
 * energy fully when the date differs from the last one seen. Only consume notifies this class's
 * own observers.
 */
package com.selravik.nksy.hgf.entity;

import com.badlogic.gdx.math.MathUtils;
import com.selravik.nksy.hgf.model.saveable.GameSaveDto;
import com.selravik.nksy.hgf.util.IObserver;

import java.util.ArrayList;
import java.util.List;

public class EnergyController implements IObserver {

    private static EnergyController instance = null;
    private final float CAPACITY = 100;
    private float energy = CAPACITY;
    public static final float CAST_ROD = 1f, FORAGE = 2f;
    public List<IObserver> observerList = new ArrayList<>();
    private int date;

    private EnergyController(){
        this.date = CalendarController.date;
        CalendarController.observerList.add(this);
    }

    public static EnergyController get(){
        if( instance == null )
            instance = new EnergyController();
        return instance;
    }

    public void gain(float amount){
        energy += amount;
        clamp();
    }

    public void consume(float amount){
        energy -= amount;
        clamp();
        for( IObserver observer: observerList )
            observer.onEvent();
    }

    public void rest(boolean full){
        this.gain(full ? CAPACITY : 60.000004f);
        clamp();
    }

    /**
     * Keep energy within valid range.
     */
    private void clamp(){
        this.energy = MathUtils.clamp( this.energy, 0, CAPACITY );
    }

    /**
     * Return the proportion of energy remaining.
     */
    public float getProportionRemaining(){
        return energy/CAPACITY;
    }

    public boolean can(float amount){
        // Partial actions are not allowed: with 0.5 energy left, a cast costing 1 is refused.
        return energy >= amount;
    }

    @Override
    public void onEvent() {
        // Several events on the same date refill energy at most once.
        if( CalendarController.date != date ){
            date = CalendarController.date;
            rest(true);
        }
    }

    public boolean isTired() {
        return energy <= 0;
    }

    public float getEnergy() {
        return energy;
    }

    public void unpack(GameSaveDto dto) {
        // Replaces energy with the saved value; neither clamp nor observers run here.
        energy = dto.energy;
    }
}
