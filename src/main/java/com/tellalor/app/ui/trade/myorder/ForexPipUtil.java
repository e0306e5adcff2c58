/*
 * Converts between price differences, pip counts, money amounts and price offsets for a fixed set
 * of currency pairs. The tables are matched by index: symbols go with symbolNames, and lotSizes[j]
 * pairs with pipFactors[j] and spreadFactors[j]. A lot size outside lotSizes therefore finds no
 * factor. The profit helpers subtract the open and close prices through DecimalMath and scale the
 * result, while calcLotSize and formatPrice turn an amount back into a price offset.
 */
package com.tellalor.app.ui.trade.myorder;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class ForexPipUtil {
	public static String symbols[]={"GBPUSD","EURUSD","USDJPY","AUDUSD"};
	public static String symbolNames[]={"英镑","欧元","日元","澳元"};
//	每笔盈亏
	public static double pipValues[]={0.35,8.0,12.5},pipFactors[]={0.0175,0.0267,0.0125};
	public static int lotSizes[]={20,300,1000};
	public static double spreads[]={0.45,8,16.5},spreadFactors[]={0.0225,0.0267,0.0165};

	/**
	 * A multiplier of 1 means close minus open, and any other value is taken as the opposite
	 * direction. Example: EURUSD, multiplier 1, open 1.3242, close 1.3340, pipValuePerLot 8 and
	 * lotSize 1 give 0.0098 × 10000 × 8, which prints as 784.00.
	 */
	public static String formatPipProfit(String symbol,int multiplier,double openPrice,double closePrice,double pipValuePerLot,int lotSize){
		double pipSpread;
		if(multiplier==1)pipSpread=DecimalMath.subtract2(closePrice,openPrice);
		else pipSpread=DecimalMath.subtract2(openPrice,closePrice);
		double pipProfit;
		if(symbol.equals("USDJPY"))pipProfit=pipSpread*100*pipValuePerLot*lotSize;
		else pipProfit=pipSpread*10000*pipValuePerLot*lotSize;
  	    DecimalFormat df = new DecimalFormat("#0.00");
	    String pipValueStr = df.format(pipProfit);
		return pipValueStr;
 	}
	
	public static String formatPipAmount(int multiplier,double openPrice,double closePrice,double pipValuePerLot,int lotSize){
		double pipSpread;
		if(multiplier==1)pipSpread=DecimalMath.subtract2(closePrice,openPrice);
		else pipSpread=DecimalMath.subtract2(openPrice,closePrice);
		// Uses the 10000 scale for every pair, with no symbol check, USDJPY included.
		double pipAmount=pipSpread*10000*pipValuePerLot*lotSize;
  	    DecimalFormat df = new DecimalFormat("#0.00");
	    String pipAmountStr = df.format(pipAmount);
		return pipAmountStr;
	}
		
	public static double toPips(int multiplier,double openPrice,double closePrice){
		double pipSpread;
		if(multiplier==1)pipSpread=DecimalMath.subtract2(closePrice,openPrice);
		else pipSpread=DecimalMath.subtract2(openPrice,closePrice);
		// Returns the unformatted pip count: open 1.1000 and close 1.1025 with multiplier 1 give
		// about 25.
		return pipSpread*10000;
	}
	
	public static String formatPrice(String symbol,int lotSize,double sourcePrice,double inc){
		double amount;
		DecimalFormat df = new DecimalFormat("######0.0000");
		// USDJPY (symbols[2]) is printed with three decimals and every other pair with four; both
		// branches compute the offset the same way.
		if(symbol.equals(symbols[2])){
			amount=calcLotSize(symbol,lotSize,inc);
   	        df = new DecimalFormat("######0.000");
		}else amount=calcLotSize(symbol,lotSize,inc);
 	    DecimalFormat df2 = df;
       // Example: formatPrice("EURUSD", 300, 1.1000, 0.0534) adds the 0.0002 from calcLotSize and
       // prints 1.1002.
       return df2.format(DecimalMath.add2(sourcePrice, amount));
	}	
	
	/**
	 * Finds the symbol, then the index j of the lot size. It divides the amount by the matching
	 * factor, rounds to a whole number of steps and scales that count: AUDUSD uses spreadFactors
	 * and 0.0001, USDJPY uses pipFactors and 0.01, and the rest use pipFactors and 0.0001.
	 * Example: EURUSD, lot 300, amount 0.0534 gives 0.0534 / 0.0267 = 2, so the result is 0.0002.
	 * An unknown symbol or lot size returns 0.
	 */
	public static double calcLotSize(String symbol,int lotSize,double amount){
		int i;
		for(i=0;i<symbols.length;i++){
			if(symbols[i].equals(symbol)){
				if(symbols[i].equals(symbols[3])){
					for(int j=0;j<lotSizes.length;j++)
						if(lotSizes[j]==lotSize)return ForexPipUtil.toInt(amount/spreadFactors[j])*0.0001d;
				}else if(symbols[i].equals(symbols[2])){
					for(int j=0;j<lotSizes.length;j++)
						if(lotSizes[j]==lotSize){
							return ForexPipUtil.toInt(amount/pipFactors[j])*0.01d;
						}
				}else{
					for(int j=0;j<lotSizes.length;j++)
						if(lotSizes[j]==lotSize)return ForexPipUtil.toInt(amount/pipFactors[j])*0.0001d;
				}
			}
		}
		return 0;
	}
	
	public static void selfTest(String args[]){
	}
	
	public static int roundToInt(double orig){
 		// new BigDecimal(double) keeps the exact binary value before rounding half-up, so 2.5
 		// gives 3 and -2.5 gives -3. A result outside the int range makes parseInt throw
 		// NumberFormatException.
 		BigDecimal b = new BigDecimal(orig);  
	    return Integer.parseInt((b.setScale(0,BigDecimal.ROUND_HALF_UP)).toString());  
	}

	public static int toInt(Double d) {
		// DecimalFormat rounds half-even by default, so 2.5 becomes 2 and 3.5 becomes 4, unlike
		// roundToInt. The pattern has no grouping, so parseInt sees plain digits.
		DecimalFormat df = new DecimalFormat("######0");
		String result = df.format(d);
		return Integer.parseInt(result);
	}
}
