/*
 * Single-callback observer; WeatherController implements it to hear calendar changes.
 */
package com.selravik.nksy.hgf.util;

/**
 * 观察者。
 */
public interface IObserver {
  void onEvent();
}
