package com.ta.utdid2.a.a;

import app.config2.StringCodec;

public class f {
        
        public static class a
        {
          public int d[] = new int[256];
          public int x;
          public int y;
          
          private a(){}
        }
        
      private static a a(String key)
      {
        if (key != null){
          a state = new a();
          for(int i=0;i<256;i++)
            state.d[i]=i;
          state.x=0;
          state.y=0;
          int j = 0;
          int t=0;
          int keyLength = key.length();
          int i_for_key = 0;
          for(int i=0;i<256;i++){
              try{
                  j = (key.charAt(i_for_key) + state.d[i] + j) % 256;
                  t=state.d[i];
                  state.d[i]=state.d[j];
                  state.d[j]=t;
                  i_for_key++;
                  i_for_key = i_for_key % keyLength;
              }catch(Exception ex){
                  return null;
              }
          }
          return state;
        }
        return null;
      }
      
      public static byte[] a(byte[] data){
                if (data == null) return null;
                a key = a(StringCodec.decode("NQc9AwFIIzIpLUMkUUcqPUAxCh0EHB48HhdIARIAIhtDDkA6ITk5XD1GEwExJxclCi9FBxZDBSwkFyEiBhgbJR4iLhApBgEIXUc8NDcnCUIeJjpJMTwcUwxFDUA9NTsdMS8+AkAhITsFFidFEDIJC0IJLkc3VDgyDiIGHUMZJQEcJRcRBz4gVCYHKyAVMSIIUREDJhEJDA0RUzwUVTQgEAwSNxE0AxwTJjEFKh85VBgcPjMlHi8jN0wUCTtICDc0VCIkMjo9HkUANi8SNkYTHQYfCScoKzpBAx0BDj8UMBYJIDwIHgU+JTADHjtINjg3DgcKHSBHLB8SCQIZUiw+Lw=="));
                return (key != null) ? a(data, key) : null;
      }

      private static byte[] a(byte[]  data,  a key)
      {
              if (data == null || key == null) return null;
              int x = key.x;
              int y = key.y;
              for (int i = 0; i < data.length; i++)
              {
                  x = (x + 1) % 256;
                  y = (key.d[x] + y) % 256;
                  int t = key.d[x];
                  key.d[x] = key.d[y];
                  key.d[y] = t;
                  int t2 = (key.d[x] + key.d[y]) % 256;
                  data[i] = (byte)(data[i] ^ key.d[t2]);
              }
              key.x = x;
              key.y = y;
              return data;
      }
}
