/*
 * Describes the ISO 8583 data fields used by this host and writes one field at a time into a
 * message buffer. Three static tables, matched by position, give each field's number, name and
 * type. The factories look up a position or a field number and build an instance from those
 * tables. format encodes a value either as fixed-length padded bytes or as a length-prefixed
 * variable field, copies it into the buffer at a caller-given offset, sets the field's bit in the
 * bitmap starting at byte 4, and returns the next free offset, so successive calls can pass each
 * returned offset on as the next beginIdx.
 */
package com.obmerex.cup.dummyhost;

public class ISO8583FieldInfo {
	
	//索引号
	int idx;
	//域的序号
	int fieldIdx ;
	//域的名称
	String fieldName;
	//域的属性及长度
	public String fieldType;
	
	/**
	 * format takes the value to write as a parameter; this field is only carried across by clone.
	 */
	String value;	
	
    //定义各域的索引    
	final static int[] idxFields = new int[] {
   		1,2,3,4,7,
   		11,12,13,14,15,
   		18,22,25,26,32,
   		33,35,36,37,38,
   		39,41,42,43,44,
   		48,49,50,52,53,
   		54,60,61,66,70,
   		74,75,76,77,78,
   		79,80,81,82,84,
   		86,87,88,89,90,
   		96,97,99,100,121,
   		122,123,128
   };
    
    //定义银联各域名称的数组
    final static String[] fieldNames = new String[] {
		"消息类型(MESSAGE-TYPE-IDENTIFIER)",
		"主账号(PRIMARY-ACCOUNT-NUMBER)",
		"交易处理码(PROCESSING-CODE)",
		"交易金额(AMOUNT-OF-TRANSACTIONS)",
		"交易传输时间(TRANSMISSION-DATE-AND-TIME)",
		"系统跟踪号(SYSTEM-TRACE-AUDIT-NUMBER)",
		"受卡方所在地时间(TIME-OF-LOCAL-TRANSACTION)",
		"受卡方所在地日期(DATE-OF-LOCAL-TRANSACTION)",
		"卡有效期(Date- of -Expired)",
		"清算日期(DATE-OF-SETTLEMENT)",
		"商户类型(MERCHANTS-TYPE)",
		"服务点输入方式码(POINT-OF-SERVICE-ENTRY-MODE)",
		"服务点条件码(POINT-OF-SERVICE-CONDITION-MODE)",
		"服务点PIN获取码(POINT-OF-SERVICE-PIN-CAPTURE-CODE)",
		"代理机构标识码(ACQUIRING-INSTITUTION-DENTIFICATION-CODE)",
		"发送机构标识(FORWORDING-INSTITUTION-IDENTIFICATION-CODE)",
		"第二磁道数据(TRACK-2-DATA)",
		"第三磁道数据(TRACK-3-DATA)",
		"检索参考号(RETRIEVAL-REFERENCE-NUMBER)",
		"授权标识应答码(AUTHORIZATION-IDENTIFICATION-RESPONSE)",
		"应答码(RESPONSE-CODE)",
		"受卡机终端标识码(CARD-ACCEPTOR-TERMINAL-IDENTIFICATION)",
		"受卡方标识码(CARD-ACCEPTOR-IDENTIFICATION-CODE)",
		"受卡方名称地址 (CARD-ACCEPTOR-NAME/LOCATION)",
		"附加响应数据(ADDITIONAL-RESPONSE-DATA)",
		"附加数据－私有(ADDITIONAL-DATA-PRIVATE)",
		"交易货币代码(CURRENCY-CODE-OF-TRANSACTION)",
		"清算货币代码(CURRENCY-CODE-OF-SETTLEMENT)",
		"个人标识码数据(PIN-DATA)",
		"安全控制信息(SECURITY-RELATED-CONTROL-INFORMATION)",
		"实际余额(ADDITIONAL-AMOUNT)",
		"自定义域(RESERVED－PRIVATE)",
		"证件编号(IDENTIFICATION-NUMBER)",
		"清算代码(SETTLEMENT-CODE)",
		"网络管理信息码(NETWORK-MANAGEMENT-INFORMATION-CODE)",
		"贷记笔数(NUMBER-OF-CREDITS)",
		"冲正贷记笔数(REVERSAL-NUMBER-OF-CREDITS)",
		"借记笔数(NUMBER-OF-DEBITS)",
		"冲正借记笔数(REVERSAL-NUMBER-OF-DEBITS)",
		"转账笔数(NUMBER-OF-TRANSFER)",
		"冲正转账笔数(REVERSAL-NUMBER-OF-TRANSFER)",
		"查询笔数(NUMBER-OF-INQUIRIES)",
		"授权笔数(AUTHORIZATIONA-NUMBER)",
		"贷记服务费金额(PROCESSING-FEE-AMOUNT-OF-CREDITS)",
		"借记服务费金额(PROCESSING-FEE-AMOUNT-OF-DEBITS)",
		"贷记金额(AMOUNT-OF-CREDITS)",
		"冲正贷记金额(REVERSAL-AMOUNT-OF-CREDITS)",
		"借记金额(AMOUNT-OF-DEBITS)",
		"冲正借记金额(REVERSAL-AMOUNT-OF-DEBITS)",
		"原始数据元(ORIGINAL-DATA-ELEMENTS)",
		"消息安全码(MESSAGE-SECURITY-CODE)",
		"净清算额(AMOUNT-OF-NET-SETTLEMENT)",
		"清算机构代码(SETTLEMENT-INSTITUTION-IDENTIFICATION-CODE)",
		"接收机构标识码(DESTINATION-INSTITUTION-IDENTIFICATION-CODE)",
		"交换中心保留(NATIONAL-SC-RESERVED)",
		"受理方保留(ACQUIRING-INSTITUTION-RESERVED",
		"发卡方保留(ISSUER-INSTITUTION-RESERVED)",
		"消息鉴别码(MESSAGE-AUTHENTICATION)"
    }; 
    /**
     * Each type is either "<length><n|a>" for a fixed-length field or "LLVAR(max)"/"LLLVAR(max)"
     * for a variable one; entry i belongs to field idxFields[i], named fieldNames[i].
     */
    final static String[] fieldTypes = new String[] {	
    	"4n","LLVAR(19)","6n","12n","10n",
    	"6n","6n","4n","4n","4n",
    	"4n","3n","2n","2n","LLVAR(11)",
    	"LLVAR(11)","LLVAR(37)","LLLVAR(104)","12a","6a",
    	"2a","8a","15a","40a","LLVAR(25)",
    	"LLLVAR(400)","3a","3a","8n","16a",
    	"LLVAR(40)","LLLVAR(030)","LLLVAR(21)","1n","3n",
    	"10n","10n","10n","10n","10n",
    	"10n","10n","10n","12n","12n",
    	"16n","16n","16n","16n","42n",
    	"8a","16a","LLVAR(11)","LLVAR(11)","LLLVAR(30)",
    	"LLLVAR(30)","LLLVAR(30)","8a"   	
    };    	    
	
	public ISO8583FieldInfo(){
	}
	
	//初始化对象
	public ISO8583FieldInfo(int fieldIdx,String fieldName,String fieldType){		
		// idx is left at 0 here; the factories and clone set it afterwards.
		this.fieldIdx = fieldIdx;
		this.fieldName = fieldName;
		this.fieldType = fieldType;
	}
	
	/**
	 * Builds a new instance instead of calling Object.clone, copying the table position and value
	 * as well as the constructor's three fields.
	 */
	public Object clone(){
		ISO8583FieldInfo info = new ISO8583FieldInfo(fieldIdx,fieldName,fieldType);
		info.idx = idx;
		info.value = value;
		return info;
	}
	
	/**
	 * Returns beginIdx unchanged when value is null or only whitespace, leaving both buffer and
	 * bitmap untouched; content must have room from beginIdx for the encoded field.
	 */
	public int format(byte[] content,int beginIdx,String value){
		//将域的值格式化后写入报文，并设置位图			
		//1、获取域的长度
		
		int fieldLen = 0;		
		
		String	fieldType = null;
		
		String aligment = "left";
		
		char padChar = ' ';		
			
		//获取字段类型
		fieldType = this.fieldType;
			
		//如果不变长域
		if(!fieldType.startsWith("L")){
			// For "12n" this drops the last char to give length 12; 'n' marks a numeric field, and
			// any other letter keeps left alignment with spaces.
			String lenStr = fieldType.substring(0,fieldType.length()-1);		
			fieldLen = Integer.parseInt(lenStr);
			char chr = fieldType.charAt(fieldType.length()-1);
			if (chr == 'n')
			{
				//如果为数字，则前补0
				aligment = "right";
				// Numeric example: "12n" with value "500" is written as "000000000500".
				padChar = '0';
			}
		}
		if(value == null)value="";
		//如果值为空，则不处理
		if (value.trim().length() == 0) return beginIdx;
		//2、将域插入到响应的位置
		//首先处理位图
		//1) 如有扩展域，设置扩展位图标识		
		if(fieldIdx>64){	

			//-- 修改位图第1个字节的最高位
			int fBit = content[4] & 0xFF; // -- 获得字节
			// Any field above 64 sets the top bit of the first bitmap byte, which marks that a
			// secondary bitmap follows.
			fBit |= 0x80; // -- 修改字节，置第1 个bit 为1
			content[4] = (byte) fBit ; // -- copy回去            			
		}
		int[] ind = new int[]{ 128,64,32,16,8,4,2,1 };
		// Local idx is the byte offset within the bitmap and hides the field idx. Example: field
		// 11 gives byte 1 and ind[2]=32, so content[5] gets 0x20; field 70 gives byte 8 and
		// ind[5]=4 in content[12].
		int idx = (fieldIdx-1)/8;

		//-- 修改位图
		int idxByte = content[4+idx]&0xff; //-- 获得字节		
		int aByte = ind[(fieldIdx-1)%8]; //-- 目标位置
		idxByte |= aByte; //-- 修改字节，置目标位为1	
		content[4+idx] = (byte)idxByte; //-- 修改位图
		int fLength = fieldLen;
		//如果为变长域
		if (fieldType!= null && fieldType.startsWith("L")){			
			//如果是变长域，则在值前加上前补零的长度前缀
			int len = fieldType.indexOf("VAR");			
			// getBytes uses the platform default charset, so the length prefix counts bytes, not
			// characters.
			byte[] valueBuf = value.getBytes();
			byte[] dstBuf = new byte[valueBuf.length+len];
			//补零
			for(int i=0;i<len;i++)dstBuf[i] = '0'; 
			String lenStr = String.valueOf(valueBuf.length);
			// The decimal byte count is right-aligned over the zero prefix, whose width is 2 for
			// LLVAR and 3 for LLLVAR; LLVAR "abc" is written as "03abc" and uses 5 bytes.
			System.arraycopy(lenStr.getBytes(),0,dstBuf,len-lenStr.length(),lenStr.length());
			System.arraycopy(valueBuf,0,dstBuf,len,valueBuf.length);				
			fLength = len + valueBuf.length;
			//将值插入到指定的位置
			System.arraycopy(dstBuf,0,content,beginIdx,fLength);	
			return (beginIdx + fLength);
		}
		//如果是定长
		else{			
			byte[] valueBuf = value.getBytes();
			byte[] dstBuf = new byte[fLength];
			int vLength = valueBuf.length;
			//如果值长度小于域长度
			if(vLength < fLength){
				//要对值进行补位							
				//首先全部补值	
				for(int i=0;i<fLength;i++)dstBuf[i] = (byte)padChar; 				
				// Text example: "8a" with "AB" is written as "AB" followed by six spaces.
				if(aligment.equals("left")){					
					//左对齐									
					System.arraycopy(valueBuf,0,dstBuf,0,vLength); 
				}
				else if(aligment.equals("right")){					
					//右对齐
					System.arraycopy(valueBuf,0,dstBuf,fLength - vLength,vLength); 		
				}
				else if(aligment.equals("center")){					
					//居中对齐					
					System.arraycopy(valueBuf,0,dstBuf,(fLength - vLength)/2,vLength); 																						
				}	
			}		
			else{
				// A value as long as the field or longer keeps only its first fLength bytes.
				System.arraycopy(valueBuf,0,dstBuf,0,fLength);
			}
			//将值插入到指定的位置
			System.arraycopy(dstBuf,0,content,beginIdx,fLength);	
			return (beginIdx + fLength);
		}			

	}

	/**
	 * idx is a table position, not a field number: getInstance(5) returns field 11, and positions
	 * outside the tables throw ArrayIndexOutOfBoundsException.
	 */
	public static ISO8583FieldInfo getInstance(int idx){
		ISO8583FieldInfo info = new ISO8583FieldInfo(idxFields[idx],fieldNames[idx],fieldTypes[idx]);
		info.idx = idx;
		return info;
	}
	
	/**
	 * Linear search of idxFields; returns null for a field number that is not in the table, such
	 * as 5.
	 */
	public static ISO8583FieldInfo getInstanceByFieldIdx(int fieldIdx){
		for(int i=0; i<idxFields.length; i++){
			if(idxFields[i] == fieldIdx){
				ISO8583FieldInfo info = new ISO8583FieldInfo(idxFields[i],fieldNames[i],fieldTypes[i]);
				info.idx = i;
				return info;
			}
		}
		return null;
	}
    
    public String toString(){
    	// Example output: "[11]系统跟踪号(SYSTEM-TRACE-AUDIT-NUMBER)[6n]".
    	return new StringBuffer("[").append(fieldIdx).append("]").append(fieldName).append("[").append(fieldType).append("]").toString();
    }
}
