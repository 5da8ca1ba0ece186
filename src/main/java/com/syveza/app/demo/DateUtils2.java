/*
 * Groups small helpers that print a fixed greeting, return the current time as a new Date, compare
 * successive clock reads and print which way time moved, or run an empty counting loop. No method
 * reads or writes a field, so the methods share no state and may be called in any order. Each
 * call's effect is limited to its return value or standard output.
 */
package com.syveza.app.demo;

import java.util.Date;

public class DateUtils2 {
  /**
   * Prints "Hello" and a line separator; the array parameter is never read, so a null or empty
   * array makes no difference.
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

  /**
   * Builds a fresh Date holding the clock time at construction, to the millisecond. Each call
   * returns a separate object, so calling setTime on one leaves dates from other calls unchanged.
   */
  public Date currentDateOne() {
    Date date = new Date();
    return date;
  };

  public Date currentDateTwo() {
    Date date = new Date();
    return date;
  };

  /**
   * Takes one clock reading, then reads the clock again for each comparison. The first message
   * prints only if the clock stepped backwards. The equality test uses a third read, so a clock
   * that ticks between reads falls through to the forward message.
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

  /**
   * Counts i from 0 to 9 with an empty body; it returns nothing and changes no state.
   */
  public void spinLoopOne() {
    for (int i = 0; i < 10; i++) { };
  };

  public Date currentDateThree() {
    Date date = new Date();
    return date;
  };

  public Date currentDateFour() {
    Date date = new Date();
    return date;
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

  public Date currentDateFive() {
    Date date = new Date();
    return date;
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

  public Date currentDateSix() {
    Date date = new Date();
    return date;
  };

  public void spinLoopTwo() {
    for (int i = 0; i < 10; i++) { };
  };

  public Date currentDateSeven() {
    Date date = new Date();
    return date;
  };

  /**
   * Same three-read comparison as checkClockOne; the result depends on how far the clock moves
   * during the call.
   */
  public void checkClockFive() {
    long currentTime = System.currentTimeMillis();
    if(System.currentTimeMillis() < currentTime) {
      System.out.println("Time travelling, woo hoo!");
    } else if(System.currentTimeMillis() == currentTime) {
      System.out.println("Time stood still!");
    } else {
      System.out.println("Ok, time still moving forward");
    }
  };

  public void spinLoopThree() {
    for (int i = 0; i < 10; i++) { };
  };

}
