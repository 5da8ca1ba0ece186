/*
 * Provides independent static and instance helpers: greeting printers, empty ten-step loops, fresh
 * current-time Dates, clock-direction checks that print a message, and one method that always
 * throws. None reads or writes shared state, so calls can happen in any order.
 */
package com.syveza.app.demo;

import java.util.Date;

public class MiscUtils {
  /**
   * Prints a fixed greeting and ignores its array argument.
   */
  public static void sayHelloOne(String[] s) {
    System.out.println("Hello");
  };

  public static void sayHelloTwo(String[] s) {
    System.out.println("Hello");
  };

  public static void sayHelloThree(String[] s) {
    System.out.println("Hello");
  };

  public static void sayHelloFour(String[] s) {
    System.out.println("Hello");
  };

  public static void sayHelloFive(String[] s) {
    System.out.println("Hello");
  };

  public static void sayHelloSix(String[] s) {
    System.out.println("Hello");
  };

  /**
   * Runs ten empty iterations and returns without effect.
   */
  public void spinLoopOne() {
    for (int i = 0; i < 10; i++) { };
  };

  public void spinLoopTwo() {
    for (int i = 0; i < 10; i++) { };
  };

  /**
   * Constructs a Date at the current millisecond; a new instance is returned on each call.
   */
  public Date currentDateOne() {
    Date date = new Date();
    return date;
  };

  public Date currentDateTwo() {
    Date date = new Date();
    return date;
  };

  public void spinLoopThree() {
    for (int i = 0; i < 10; i++) { };
  };

  /**
   * Saves one clock reading, then reads the clock again inside each comparison. A later read below
   * the saved value prints the first message, an equal one prints the second, and otherwise the
   * third prints.
   */
  public void checkClockOne() {
    long currentTime = System.currentTimeMillis();
    if(System.currentTimeMillis() < currentTime) {
      System.out.println("Time travelling, woo hoo!");
    } else if(System.currentTimeMillis() == currentTime) {
      System.out.println("Time stood still!");
    } else {
      System.out.println("Ok, time still moving forward");
    }
  };

  public Date currentDateThree() {
    Date date = new Date();
    return date;
  };

  public Date currentDateFour() {
    Date date = new Date();
    return date;
  };

  /**
   * Throws an Exception with message "Failed" and converts it at once into a RuntimeException
   * carrying it as cause, so the method always ends by throwing unchecked.
   */
  public void throwWrapped() {
    try {
      throw new Exception("Failed");
    } catch(Exception e) {
      throw new RuntimeException(e);
    }
  };

  public void checkClockTwo() {
    long currentTime = System.currentTimeMillis();
    if(System.currentTimeMillis() < currentTime) {
      System.out.println("Time travelling, woo hoo!");
    } else if(System.currentTimeMillis() == currentTime) {
      System.out.println("Time stood still!");
    } else {
      System.out.println("Ok, time still moving forward");
    }
  };

  public void checkClockThree() {
    long currentTime = System.currentTimeMillis();
    if(System.currentTimeMillis() < currentTime) {
      System.out.println("Time travelling, woo hoo!");
    } else if(System.currentTimeMillis() == currentTime) {
      System.out.println("Time stood still!");
    } else {
      System.out.println("Ok, time still moving forward");
    }
  };

  public void checkClockFour() {
    long currentTime = System.currentTimeMillis();
    if(System.currentTimeMillis() < currentTime) {
      System.out.println("Time travelling, woo hoo!");
    } else if(System.currentTimeMillis() == currentTime) {
      System.out.println("Time stood still!");
    } else {
      System.out.println("Ok, time still moving forward");
    }
  };

  public Date currentDateFive() {
    Date date = new Date();
    return date;
  };

  public Date currentDateSix() {
    Date date = new Date();
    return date;
  };

}
