/*
 * Applies the RC4 stream cipher. initState runs the key schedule over a 256-entry box, and crypt
 * XORs each byte with the keystream. The public crypt builds a fresh State from a fixed key
 * decoded through StringCodec on every call, so each call starts the keystream from the beginning
 * and the same call both encrypts and decrypts. The input array is changed in place and also
 * returned.
 */
package com.ta.utdid2.a.a;

import app.config2.StringCodec;

public class Rc4 {
        
        public static class State
        {
          public int box[] = new int[256];
          public int x;
          public int y;
          
          private State(){}
        }
        
      /**
       * Key characters are used as their char values, cycling through the key. An empty key makes
       * charAt throw, which is caught and yields null, as a null key does.
       */
      private static State initState(String key)
      {
        if (key != null){
          State state = new State();
          for(int i=0;i<256;i++)
            state.box[i]=i;
          state.x=0;
          state.y=0;
          int j = 0;
          int t=0;
          int keyLength = key.length();
          int keyIndex = 0;
          for(int i=0;i<256;i++){
              try{
                  // All terms are non-negative, so the remainder keeps j in 0 to 255, even for
                  // chars above 255.
                  j = (key.charAt(keyIndex) + state.box[i] + j) % 256;
                  t=state.box[i];
                  state.box[i]=state.box[j];
                  state.box[j]=t;
                  keyIndex++;
                  keyIndex = keyIndex % keyLength;
              }catch(Exception ex){
                  return null;
              }
          }
          return state;
        }
        return null;
      }
      
      public static byte[] crypt(byte[] data){
                if (data == null) return null;
                State key = initState(StringCodec.decode("NQc9AwFIIzIpLUMkUUcqPUAxCh0EHB48HhdIARIAIhtDDkA6ITk5XD1GEwExJxclCi9FBxZDBSwkFyEiBhgbJR4iLhApBgEIXUc8NDcnCUIeJjpJMTwcUwxFDUA9NTsdMS8+AkAhITsFFidFEDIJC0IJLkc3VDgyDiIGHUMZJQEcJRcRBz4gVCYHKyAVMSIIUREDJhEJDA0RUzwUVTQgEAwSNxE0AxwTJjEFKh85VBgcPjMlHi8jN0wUCTtICDc0VCIkMjo9HkUANi8SNkYTHQYfCScoKzpBAx0BDj8UMBYJIDwIHgU+JTADHjtINjg3DgcKHSBHLB8SCQIZUiw+Lw=="));
                return (key != null) ? crypt(data, key) : null;
      }

      /**
       * Resumes from the state's x and y and writes them back at the end, so successive calls on
       * one State continue a single keystream.
       */
      private static byte[] crypt(byte[]  data,  State key)
      {
              if (data == null || key == null) return null;
              int x = key.x;
              int y = key.y;
              for (int i = 0; i < data.length; i++)
              {
                  x = (x + 1) % 256;
                  y = (key.box[x] + y) % 256;
                  int t = key.box[x];
                  key.box[x] = key.box[y];
                  key.box[y] = t;
                  // Adds two box entries modulo 256; for example, 200 + 100 = 300 gives index 44.
                  int t2 = (key.box[x] + key.box[y]) % 256;
                  data[i] = (byte)(data[i] ^ key.box[t2]);
              }
              key.x = x;
              key.y = y;
              return data;
      }
}
