package cn.jpush.android.u;

import java.nio.ByteBuffer;

public class e {
   // command id of the response
   public int bAf;
   // rid of the response
   public long cAS;
   // response payload
   public ByteBuffer cqd;
   // id of the request this response answers
   public long cAT;

   /**
    * Request id is the third argument and rid the second; both are long, so swapping them still
    * compiles.
    */
   public e(int cmd, long rid, long requestId, ByteBuffer buffer) {
      this.bAf = cmd;
      this.cAS = rid;
      this.cqd = buffer;
      this.cAT = requestId;
   }

   /**
    * Returns the held buffer itself, so relative reads through it shift the position every holder
    * sees.
    */
   public ByteBuffer VS() {
      return this.cqd;
   }

   // hook for subclasses, does nothing here
   protected void VT() {
   }

   public int Zv() {
      return this.bAf;
   }

   public long Zw() {
      return this.cAS;
   }

   public long Zx() {
      return this.cAT;
   }

   public void ap(long rid) {
      this.cAS = rid;
   }

   public void aq(long requestId) {
      this.cAT = requestId;
   }

   public void h(ByteBuffer buffer) {
      this.cqd = buffer;
   }

   public void lO(int cmd) {
      this.bAf = cmd;
   }

   @Override
   public String toString() {
      return "JPushResponse{cmd=" + this.bAf + ", rid=" + this.cAS + ", rquestId=" + this.cAT + "}";
   }
}
