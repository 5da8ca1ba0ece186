/*
 * Collects helpers that print a greeting, return the current time as a new Date, run an empty
 * ten-step loop, compare successive clock reads, or always fail with an unchecked exception.
 * Methods keep no fields, so any call order gives the same behaviour.
 */
package com.syveza.app.demo;

import java.util.Date;

public class ErrorUtils {
  /**
   * Prints a fixed greeting; the array parameter is ignored, including when it is null.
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

  public Date currentDateOne() {
    Date date = new Date();
    return date;
  };

  public void spinLoopOne() {
    for (int i = 0; i < 10; i++) { };
  };

  public void spinLoopTwo() {
    for (int i = 0; i < 10; i++) { };
  };

  public void spinLoopThree() {
    for (int i = 0; i < 10; i++) { };
  };

  public Date currentDateTwo() {
    Date date = new Date();
    return date;
  };

  /**
   * Always fails. It throws a checked Exception with message "Failed", catches it at once and
   * rethrows it wrapped in a RuntimeException, so callers need no throws clause. The wrapper's
   * message is the cause's toString, here "java.lang.Exception: Failed", and getCause returns the
   * original.
   */
  public void throwWrappedOne() {
    try {
      throw new Exception("Failed");
    } catch(Exception e) {
      throw new RuntimeException(e);
    }
  };

  public void throwWrappedTwo() {
    try {
      throw new Exception("Failed");
    } catch(Exception e) {
      throw new RuntimeException(e);
    }
  };

  public Date currentDateThree() {
    Date date = new Date();
    return date;
  };

  public void throwWrappedThree() {
    try {
      throw new Exception("Failed");
    } catch(Exception e) {
      throw new RuntimeException(e);
    }
  };

  public void throwWrappedFour() {
    try {
      throw new Exception("Failed");
    } catch(Exception e) {
      throw new RuntimeException(e);
    }
  };

  /**
   * Each branch test reads the clock anew and compares it with the first reading. A backwards step
   * prints the first message, an unchanged millisecond prints the second, and otherwise the third
   * prints.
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

  public void spinLoopFour() {
    for (int i = 0; i < 10; i++) { };
  };

  public void throwWrappedFive() {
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

  /**
   * Wraps the checked exception the same way as throwWrappedOne; it never returns normally.
   */
  public void throwWrappedSix() {
    try {
      throw new Exception("Failed");
    } catch(Exception e) {
      throw new RuntimeException(e);
    }
  };

}
