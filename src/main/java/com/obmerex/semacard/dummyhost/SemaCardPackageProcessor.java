/*
 * Builds replies for a simulated card host from ISO 8583 requests. After a five-byte head, the
 * request is unpacked, field 3 names the operation, and field 39 is set from the response code
 * table entry chosen by DummySemaCardHost.resCode. A text file named after field 3 can then set
 * the message type, add fields and clear fields. The result is packed and returned behind the
 * request's original five bytes rather than written to the stream.
 */
package com.obmerex.semacard.dummyhost;

import com.obmerex.echannels.format.ISO8583Package;
import com.obmerex.echannels.services.tcpip.PackageProcessor;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.OutputStream;
import java.nio.file.Path;
import java.nio.file.Paths;

public class SemaCardPackageProcessor implements PackageProcessor{
  /**
   * Indexed by DummySemaCardHost.resCode; 17 entries, so indices 0 to 16.
   */
  final static String[] resCodes={"00","05","12","13","14","17","30","51","54","55","61","64","65","67","77","88","91"};

  public SemaCardPackageProcessor() {
    super();
  }
  private static File responseFile(String name) throws FileNotFoundException {
    Path base = Paths.get("").toAbsolutePath().normalize();
    Path file = base.resolve(name).normalize();
    if(!file.startsWith(base)) throw new FileNotFoundException(name);
    return file.toFile();
  }
  public byte[] processNewPackage(byte[] msg,OutputStream out){
    int pkgHeadLen = 5;
    int len = msg.length;

    ISO8583Package pkg = new ISO8583Package();
    pkg.unpackage(msg,pkgHeadLen,len-pkgHeadLen);
    String requestCode = pkg.getFieldValue(3);
    DummySemaCardHost.showMessage("New operation request["+requestCode+"]\n");
    DummySemaCardHost.showMessage(pkg.toString());

    //get the return file according to the 3 field
    //and give other fields if needed
//return value read from file
    //put return code in field 39
    //put all other fields
    pkg.setFieldValue(39,resCodes[DummySemaCardHost.resCode]);
    String fileName = requestCode+".txt";
    //read file first and fill the returned message package based the fields in the file
    // A name resolving outside the working directory throws FileNotFoundException. It is caught
    // below, and the reply goes out with only field 39 changed.
    try(FileReader fr = new FileReader(responseFile(fileName))){
      BufferedReader br = new BufferedReader(fr);
      //Look for "MsgType" and "AddField" first
      boolean isAddSec = false,isDelSec=false;
      // Skips comments and lines shorter than 3 characters, and stops at the first MsgType= line,
      // so anything before it, including an [AddField] header, is ignored.
      while(true){
        String aLine = br.readLine();
        if(aLine==null)break;
        if(aLine.startsWith("#") || aLine.length()<3)continue;
        if(aLine.startsWith("MsgType=")){
          pkg.setMessageType(aLine.substring(8).trim()); break;
        }
      }
      while(true){
        String aLine = br.readLine();
        if(aLine==null)break;
        if(aLine.startsWith("#") || aLine.length()<3)continue;
        if(aLine.startsWith("[AddField]")){
          isAddSec =true; break;
        }
      }
      // Each number=value line sets that field. The first line without '=' ends the section and is
      // consumed here, so it is not read as a deletion.
      if(isAddSec){
        while(true){
          String aLine = br.readLine();
          if(aLine==null)break;
          if(aLine.startsWith("#") || aLine.length()<3)continue;
          int idx = aLine.indexOf('=');
          if(idx<0)break;
          String fieldIdxStr = aLine.substring(0,idx);
          String value = aLine.substring(idx+1);
          pkg.setFieldValue(Integer.parseInt(fieldIdxStr),value);
        }
      }//if(isAddSec)
      //look for [delField] section
      while(true){
        String aLine = br.readLine();
        if(aLine==null){
          fr.close();
          br.close();
          break;
        }
        if(aLine.startsWith("#") || (aLine.trim()).length()<=0)continue;
        int idx1 =0;
        int idx= aLine.indexOf(',');
        if(idx<0){
          pkg.setFieldValue( Integer.parseInt(aLine),null);
          continue;
        }
        // For "7,9,12": 7 is cleared, then 9; indexOf then returns -1, the loop ends, and 12 is
        // cleared from the remaining text.
        do{
          String idxStr = aLine.substring(idx1,idx);
          pkg.setFieldValue( Integer.parseInt(idxStr),null);
          idx1 = idx+1;
          idx = aLine.indexOf(',',idx1);
          if(idx<=0)  break;
        }while(true);
        String idxStr = aLine.substring(idx1);
          pkg.setFieldValue( Integer.parseInt(idxStr),null);
      }//while true
    }catch(Exception e){
       System.out.println("Exception from EFTPackageProcessor:"+e);
    }
    DummySemaCardHost.showMessage("Return Msg: ");
    DummySemaCardHost.showMessage(pkg.toString());
    try{
      byte[] retMsg = pkg.packageMessage();
      // The reply puts the request's first five bytes, unchanged, ahead of the packed message.
      len = pkgHeadLen + retMsg.length;
      byte[] retBuf = new byte[len];
      System.arraycopy(msg,0,retBuf,0,pkgHeadLen);
      System.arraycopy(retMsg,0,retBuf,pkgHeadLen,retMsg.length);
      return retBuf;
    }catch(Exception e){
      e.printStackTrace();
      return null;
    }
  }
}
