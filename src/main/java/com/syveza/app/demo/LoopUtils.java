/*
 * Holds stateless helpers that print a greeting, run empty ten-step loops, compare successive
 * clock reads, return the current time as a new Date, or always throw. No fields are shared, so
 * the methods are independent and order-free.
 */
package com.syveza.app.demo;

import java.util.Date;

public class LoopUtils {
  /**
   * Prints "Hello"; the String array is not read.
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

  /**
   * Iterates i from 0 through 9 with no body and produces no result or side effect.
   */
  public void spinLoopOne() {
    for (int i = 0; i < 10; i++) { };
  };

  /**
   * Never completes normally. It throws an unchecked RuntimeException whose cause is an Exception
   * with message "Failed", so getMessage on the wrapper gives "java.lang.Exception: Failed".
   */
  public void throwWrappedOne() {
    try {
      throw new Exception("Failed");
    } catch(Exception e) {
      throw new RuntimeException(e);
    }
  };

  /**
   * Compares later clock reads with one saved reading, one fresh read per test, and prints one of
   * three messages accordingly.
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

  public void throwWrappedTwo() {
    try {
      throw new Exception("Failed");
    } catch(Exception e) {
      throw new RuntimeException(e);
    }
  };

  public void throwWrappedThree() {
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

  /**
   * Returns a new Date set to the moment of the call; callers each get their own instance.
   */
  public Date currentDateOne() {
    Date date = new Date();
    return date;
  };

  public void spinLoopTwo() {
    for (int i = 0; i < 10; i++) { };
  };

  public void spinLoopThree() {
    for (int i = 0; i < 10; i++) { };
  };

  public void throwWrappedFour() {
    try {
      throw new Exception("Failed");
    } catch(Exception e) {
      throw new RuntimeException(e);
    }
  };

  public void spinLoopFour() {
    for (int i = 0; i < 10; i++) { };
  };

  public void spinLoopFive() {
    for (int i = 0; i < 10; i++) { };
  };

  public Date currentDateTwo() {
    Date date = new Date();
    return date;
  };

  public void spinLoopSix() {
    for (int i = 0; i < 10; i++) { };
  };

  /**
   * Same empty ten-step loop as spinLoopOne.
   */
  public void spinLoopSeven() {
    for (int i = 0; i < 10; i++) { };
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

}
