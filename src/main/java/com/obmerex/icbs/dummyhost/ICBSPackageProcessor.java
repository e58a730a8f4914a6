/*
 * Answers requests for a simulated host by writing replies straight to the given stream;
 * processNewPackage returns null on every path. The first message on a connection thread is
 * answered as a teller logon, and the thread's name is then stored in logonThreads, so later
 * messages on that thread are handled as transactions keyed by a four-byte code. Code C001 gets a
 * fixed reply. Any other code gets a generated status header followed by the contents of a file
 * named after the code, which is cached once it has been read. Settings come from static fields of
 * DummyICBSHost, and setPause holds transaction threads after their reply.
 */
package com.obmerex.icbs.dummyhost;

import com.obmerex.echannels.base.EBCDIC2GBKConvertor;
import com.obmerex.echannels.services.tcpip.PackageProcessor;

import java.io.File;
import java.io.FileInputStream;
import java.io.OutputStream;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Hashtable;
import java.util.Random;

public class ICBSPackageProcessor implements PackageProcessor{
  /**
   * Read by each processing thread after a transaction reply and changed through setPause, which
   * also wakes threads waiting on this object.
   */
  boolean isPause = false;
  /**
   * Maps a transaction code to the bytes of its response file. It is static, so the cache is
   * shared by all instances and kept for the life of the class, and edits to a file after its
   * first use are not seen.
   */
  private static Hashtable fileBuffer=new Hashtable();
  /**
   * Names of threads that have already received a logon reply; whether the current thread's name
   * is present alone decides logon versus transaction handling.
   */
  private Hashtable logonThreads = new Hashtable();
  /**
   * Response code characters picked by index: a nonzero DummyICBSHost.resCode selects one
   * directly, and zero means a random pick when the override flag is set.
   */
  final static char[] resCodes = {' ','0','2','3','4','8','B','C','D','E',
                           'F','H','I','M','P','S','T','Z'};
  Random random = new Random();
  public byte[] processNewPackage(byte[] msg,OutputStream out){
    boolean isLogon = false;
    Object thread = logonThreads.get(Thread.currentThread().getName());
    if( thread != null) isLogon =true;
    // Until this thread has been logged on, the request skips this block and gets the teller logon
    // reply at the end.
    if(isLogon)   {
     DummyICBSHost.showMessage("New Tran Request...");
     DummyICBSHost.showMessage("Req Data:");
     DummyICBSHost.showMessage(msg);
     byte[] txCodeBuf = new byte[4];
     // Bytes 18 to 21 of the request hold the transaction code, so the request must be at least 22
     // bytes long; with coding 1 the code is converted from EBCDIC before being compared as text.
     System.arraycopy(msg,18,txCodeBuf,0,4);
     if(DummyICBSHost.coding==1){
       EBCDIC2GBKConvertor conv = new EBCDIC2GBKConvertor();
       txCodeBuf = conv.EBCDIC2GBK(txCodeBuf);
     }
     String txCode = new String(txCodeBuf);
     if(txCode.equals("C001")){
       //header+Code+Msg1+Msg2+Msg3+Msg4+Msg5+InputField
       StringBuffer resBuf = new StringBuffer();
       // The body is "P 000000" (8 characters), five three-character codes (15) and "1111" (4), 27
       // characters in all; a configured code of any other length is replaced by "000".
       resBuf.append("P 000000");
       if(DummyICBSHost.msg1!=null && DummyICBSHost.msg1.length()==3){
         resBuf.append(DummyICBSHost.msg1);
       }else{
         resBuf.append("000");
       }
       if(DummyICBSHost.msg2!=null && DummyICBSHost.msg2.length()==3){
         resBuf.append(DummyICBSHost.msg2);
       }else{
         resBuf.append("000");
       }
       if(DummyICBSHost.msg3!=null && DummyICBSHost.msg3.length()==3){
         resBuf.append(DummyICBSHost.msg3);
       }else{
         resBuf.append("000");
       }
       if(DummyICBSHost.msg4!=null && DummyICBSHost.msg4.length()==3){
         resBuf.append(DummyICBSHost.msg4);
       }else{
         resBuf.append("000");
       }
       if(DummyICBSHost.msg5!=null && DummyICBSHost.msg5.length()==3){
         resBuf.append(DummyICBSHost.msg5);
       }else{
         resBuf.append("000");
       }
       resBuf.append("1111");
       byte[] resBytes = resBuf.toString().getBytes();
       if(DummyICBSHost.coding==1){
         EBCDIC2GBKConvertor conv = new EBCDIC2GBKConvertor();
         resBytes = conv.GBK2EBCDIC(resBytes);
       }
       // The two-byte prefix counts itself, the 23 echoed header bytes and the body: 2 + 23 + 27 =
       // 52, sent as high byte 0 and then low byte 52.
       int len = 2+23+resBytes.length;
       byte[] lenBuf = new byte[2];
       lenBuf[1] = (byte) (len%256);
       lenBuf[0] = (byte) (len/256);
       DummyICBSHost.showMessage("Rep Data:");
       try{
         out.write(lenBuf);
         out.write(msg,0,23);
         byte[] head = new byte[23];
         System.arraycopy(msg,0,head,0,23);
         DummyICBSHost.showMessage(head);
         out.write(resBytes);
         DummyICBSHost.showMessage(resBytes);
         out.flush();
         isLogon = true;
         logonThreads.put(Thread.currentThread().getName(),Thread.currentThread());
       }catch(Exception e){
         System.out.println(e);
       }
       return null;
     }
     // The header is 56 bytes, or 70 when byte 22 holds the client type value checked below for
     // the active coding.
     int headLen = 56;
     int clientType = msg[22]&0xFF;
     if(DummyICBSHost.coding==1 && clientType==0xC4)headLen = 70;
     if(DummyICBSHost.coding==0 && clientType==0x44)headLen=70;
     // Header bytes not overwritten below keep a pad byte chosen by the coding: 0xF0 for coding 1,
     // 0x20 otherwise.
     byte[] resHead = new byte[headLen];
     if(DummyICBSHost.coding==1){
         for(int i=0;i<headLen;i++)	{
		resHead[i] = (byte)0xF0;
         }
     }else{
         for(int i=0;i<headLen;i++)	{
		resHead[i] = (byte) 0x20;
         }
     }
     // The first 25 request bytes are echoed, then bytes from offset 23 are overwritten by the
     // 23-byte status area, which ends at offset 46, inside both header sizes.
     System.arraycopy(msg,0,resHead,0,25);
   //根据报文结构构造返回报文信息区，并放入到呼应数据中
         //Msg=resCode+requestCode+Msg1+Msg2+Msg3+Msg4+Msg5
    StringBuffer msgBuf = new StringBuffer();
    msgBuf.append("P");
    boolean isOverride = true;
    // Byte 27 is compared with 0x40 under coding 1 and with 0x20 under coding 0; any other value
    // sends code '3'. With any other coding value both checks are skipped and the flag counts as
    // set.
    byte overrideFlag = msg[27];
    if(DummyICBSHost.coding==1){
      if( overrideFlag !=0x40)isOverride = false;
    }else if(DummyICBSHost.coding==0){
      if( overrideFlag !=0x20)isOverride = false;
    }
    if(!isOverride){
      msgBuf.append("3");// not override
    }else{
      if(DummyICBSHost.resCode!=0){
        msgBuf.append(resCodes[DummyICBSHost.resCode]);
      }else{
        // nextInt(17) gives 0 to 16, and 0 is moved to 1, so index 1 comes up with probability
        // 2/17 and index 17 is not picked here.
        int idx = random.nextInt(17);
        if(idx==0)idx=1;
        msgBuf.append(resCodes[idx]);
      }
    }
    // The status area is 1 + 1 + 6 + 15 = 23 characters, which matches the space from offset 23
    // that it is copied into below.
    msgBuf.append("200000");
    if(DummyICBSHost.msg1!=null && DummyICBSHost.msg1.length()==3){
      msgBuf.append(DummyICBSHost.msg1);
    }else{
      msgBuf.append("000");
    }
    if(DummyICBSHost.msg2!=null && DummyICBSHost.msg2.length()==3){
      msgBuf.append(DummyICBSHost.msg2);
    }else{
      msgBuf.append("000");
    }
    if(DummyICBSHost.msg3!=null && DummyICBSHost.msg3.length()==3){
      msgBuf.append(DummyICBSHost.msg3);
    }else{
      msgBuf.append("000");
    }
    if(DummyICBSHost.msg4!=null && DummyICBSHost.msg4.length()==3){
      msgBuf.append(DummyICBSHost.msg4);
    }else{
      msgBuf.append("000");
    }
    if(DummyICBSHost.msg5!=null && DummyICBSHost.msg5.length()==3){
      msgBuf.append(DummyICBSHost.msg5);
    }else{
      msgBuf.append("000");
    }

    byte[] msgBytes = msgBuf.toString().getBytes();
    if(DummyICBSHost.coding==1){
      EBCDIC2GBKConvertor conv = new EBCDIC2GBKConvertor();
      msgBytes = conv.GBK2EBCDIC(msgBytes);
    }
    System.arraycopy(msgBytes,0,resHead,23,msgBytes.length);
//填正式的返回报文区数据	
    try{
      // A cached entry skips the file. Otherwise the file is read from the working directory and
      // cached only when it exists and is non-empty, so a missing file is looked up again on the
      // next request.
      byte[] resBuf=(byte[])fileBuffer.get(txCode);
      int len=0;
      if(resBuf==null){
        File aFile=responseFile(txCode+".txt");
        if(aFile==null || !aFile.exists()){
          DummyICBSHost.showMessage("Transaction response file for ["+txCode+"] not found!");
          return null;
        }
        //Large file should be handled otherwise in the following
        int fileLen = (int)aFile.length();
        if(fileLen <=0 ){
          DummyICBSHost.showMessage("Transaction response file for ["+txCode+"] error!");
          return null;
        }
        resBuf = new byte[fileLen];
        FileInputStream fi=new FileInputStream(aFile);
        int readLen = len;
        // Reads until the file length is reached or read returns no data; len then holds the bytes
        // actually read, which sets both the prefix and how much is written.
        while(len < fileLen){
          readLen = fi.read(resBuf,len,fileLen-len);
          if(readLen<=0)break;
          len+=readLen;
        }
        fi.close();
        fileBuffer.put(txCode,resBuf);
      } else len=resBuf.length;
      // Example: a 100-byte response with a 56-byte header gives len 158, so the prefix bytes are
      // 0 and 158. Totals above 65535 do not fit the two bytes.
      len += 2+headLen;
      byte[] lenBuf = new byte[2];
      lenBuf[1] = (byte) (len%256);
      lenBuf[0] = (byte) (len/256);
      //it simulates the communication time
      if(DummyICBSHost.timeToWait>0){
        try{
          Thread.sleep(DummyICBSHost.timeToWait);
        }catch(Exception e1){}
      }
      out.write(lenBuf);
      out.write(resHead);
      // len-2-headLen recovers the body length, which on a cache hit equals the whole cached
      // array.
      out.write(resBuf,0,len-2-headLen);
      out.flush();
      DummyICBSHost.showMessage(lenBuf);
      DummyICBSHost.showMessage(resHead);
      DummyICBSHost.showMessage(resBuf);
      // The reply is already flushed. While paused, this thread waits here, woken by setPause or
      // rechecking every 5 seconds, before returning.
      while(isPause){
         synchronized(this)  {
            DummyICBSHost.showMessage("CommPackageProcessor is paused!");
            try{
             System.out.println(Thread.currentThread().toString());
                this.wait(5000);
            }catch(Exception e){
                System.out.println(e.toString());
            }
           if(isPause==false){
               DummyICBSHost.showMessage("CommPackageProcessor is resumed!");
           }
         }
      }
    }catch(Exception e1){
      // An exception while reading or writing stops the reply at that point, and the method still
      // returns null.
      System.out.println("Exception From CommPackageProcessor.processNewPackage: "+ e1);
    }
    return null;
   }
   // Teller logon reply: the echoed header plus a body of codes, four dates and a fixed menu
   // string.
   DummyICBSHost.showMessage("New Teller logon...");
   DummyICBSHost.showMessage("Req Data:");
   DummyICBSHost.showMessage(msg);
   //header+Msg1+Msg2+Msg3+Msg4+Msg5+FunPermMenu
   StringBuffer resBuf = new StringBuffer();
   resBuf.append("P 000000");
   if(DummyICBSHost.msg1!=null && DummyICBSHost.msg1.length()==3){
     resBuf.append(DummyICBSHost.msg1);
   }else{
     resBuf.append("000");
   }
   if(DummyICBSHost.msg2!=null && DummyICBSHost.msg2.length()==3){
     resBuf.append(DummyICBSHost.msg2);
   }else{
     resBuf.append("000");
   }
   if(DummyICBSHost.msg3!=null && DummyICBSHost.msg3.length()==3){
     resBuf.append(DummyICBSHost.msg3);
   }else{
     resBuf.append("000");
   }
   if(DummyICBSHost.msg4!=null && DummyICBSHost.msg4.length()==3){
     resBuf.append(DummyICBSHost.msg4);
   }else{
     resBuf.append("000");
   }
   if(DummyICBSHost.msg5!=null && DummyICBSHost.msg5.length()==3){
     resBuf.append(DummyICBSHost.msg5);
   }else{
     resBuf.append("000");
   }
   resBuf.append("1111");
   SimpleDateFormat fmt = new SimpleDateFormat("yyyyMMdd");
   String curDateStr = fmt.format(Calendar.getInstance().getTime());
   // The operation date stored by the Options dialog replaces only the first date. The other
   // three are always today's, each 8 characters as yyyyMMdd.
   if(DummyICBSHost.opDate!=null){
    resBuf.append(DummyICBSHost.opDate);
   }else{
     resBuf.append(curDateStr);
   }
   resBuf.append(curDateStr);//acountingDate
   resBuf.append(curDateStr);//startTime
   resBuf.append(curDateStr);//endTime
   resBuf.append("X       15    X2       20         2xx1   110  11  210   01  310   01  410   01  510   0xx1        1999");

   byte[] resBytes = resBuf.toString().getBytes();
   if(DummyICBSHost.coding==1){
     EBCDIC2GBKConvertor conv = new EBCDIC2GBKConvertor();
     resBytes = conv.GBK2EBCDIC(resBytes);
   }
   // 25 covers the two-byte prefix and the 23 echoed header bytes, the same 2 + 23 as in the C001
   // reply.
   int len = 25+resBytes.length;
   byte[] lenBuf = new byte[2];
   lenBuf[1] = (byte) (len%256);
   lenBuf[0] = (byte) (len/256);
   DummyICBSHost.showMessage("Rep Data:");
   try{
     out.write(lenBuf);
     out.write(msg,0,23);
     byte[] head = new byte[23];
     System.arraycopy(msg,0,head,0,23);
     DummyICBSHost.showMessage(head);
     out.write(resBytes);
     DummyICBSHost.showMessage(resBytes);
     out.flush();
     isLogon = true;
     // The thread is recorded only after a successful write, so if the logon reply fails, the next
     // message is treated as a logon again.
     logonThreads.put(Thread.currentThread().getName(),Thread.currentThread());
   }catch(Exception e){
     System.out.println(e);
   }
   return null;
}
   /**
    * Resolves name against the current working directory and returns null when the normalized path
    * would leave it; the caller reports that as a missing file.
    */
   private static File responseFile(String name){
        Path base = Paths.get("").toAbsolutePath().normalize();
        Path file = base.resolve(name).normalize();
        if(!file.startsWith(base)) return null;
        return file.toFile();
   }
   /**
    * Synchronized so that notifyAll can be called; it wakes threads waiting in the pause loop, so
    * they see the new value at once instead of after the 5-second timeout.
    */
   public synchronized void setPause(boolean isPause){
        this.isPause = isPause;
        this.notifyAll();
   }
}
