/*
 * A plain mutable holder that pairs a boolean flag with a text label, read and written through
 * getters and setters.
 */
package model;

public final class FlagHolder {
   public boolean flag;
   public String label;

   public final boolean isFlag(){
      return this.flag;
   }

   public final String getLabel(){
      return this.label;
   }

   public final void setFlag(boolean flag){
      this.flag = flag;
   }

   public final void setLabel(String label){
      this.label = label;
   }
}
