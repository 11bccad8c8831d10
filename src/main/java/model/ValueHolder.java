/*
 * A mutable holder for a text and a number, with setters only.
 */
package model;

public final class ValueHolder {
   public String text;
   public int number;

   public final void setNumber(int number){
      this.number = number;
   }

   public final void setText(String text){
      this.text = text;
   }
}
