package ttw.volumepro;

import java.util.Map;
import java.util.StringJoiner;

/**
 * Builds alert texts and hands each one to a single MessageQueue. Every message carries its own
 * bot token and chat id, so several bots or chats can share this queue.
 */
public final class AlertMessenger {
   private MessageQueue sender = new MessageQueue();

   public final void connect() {
      this.sender.start();
   }

   /**
    * Parts are joined with single spaces, so each emoji name sits between the sentences as its own
    * word.
    */
   public final void sendCongratsMessage(String botToken, String chatId) {
      StringJoiner text;
      (text = new StringJoiner(" ")).add("*Congrats, you did it!*");
      text.add(DisplayNames.getEmojiName(IconType.ThumbsUp));
      text.add("Your *TTW Alerts Bot* is up and running - we wish you profitable trades!");
      text.add(DisplayNames.getEmojiName(IconType.Rocket));
      this.sender.send(new BotMessage(botToken, chatId, text.toString()));
   }

   public final void sendRunningMessage(String name, String botToken, String chatId) {
      StringJoiner text;
      (text = new StringJoiner(" ")).add(DisplayNames.getEmojiName(IconType.HighVoltage));
      text.add(name);
      text.add("is running and ready to send signals.");
      this.sender.send(new BotMessage(botToken, chatId, text.toString()));
   }

   /**
    * signalType and side are 1-based, because both are used as an index minus one into OrdinalMap
    * tables. A 0, or a value past a table's length, throws ArrayIndexOutOfBoundsException before
    * anything is sent. The message is the header line, then Instrument, then Side or Direction,
    * then each extra field, separated by the platform line separator.
    */
   public final void sendSignalMessage(int signalType, int side, String instrument, String botToken, String chatId, Map<String, String> fields) {
      StringJoiner lines = new StringJoiner(System.lineSeparator());
      StringJoiner header = new StringJoiner(" ");
      // The mapped value is switched on three times in this method, so a new signal type needs a
      // case in each switch. A value matched by no case here leaves the header line empty.
      switch(OrdinalMap.ordinalMap[signalType - 1]) {
      case 1:
         header.add(DisplayNames.getEmojiName(IconType.MoneyBag));
         header.add("TTW LIQUIDITY");
         header.add(DisplayNames.getEmojiName(IconType.MoneyBag));
         // Liquidity, hidden-order and iceberg headers show a red dot for BUY and a green dot
         // otherwise. The other types use the opposite colours.
         header.add(DisplayNames.getEmojiName(side == SignalSide.BUY ? IconType.RedDot : IconType.GreenDot));
         break;
      case 2:
         header.add(DisplayNames.getEmojiName(IconType.MoneyBag));
         header.add("TTW LIQUIDITY");
         header.add(DisplayNames.getEmojiName(IconType.MoneyBag));
         header.add(DisplayNames.getEmojiName(side == SignalSide.BUY ? IconType.RedDot : IconType.GreenDot));
         header.add(DisplayNames.getEmojiName(IconType.Plus));
         break;
      case 3:
         header.add(DisplayNames.getEmojiName(IconType.MoneyBag));
         header.add("TTW LIQUIDITY");
         header.add(DisplayNames.getEmojiName(IconType.MoneyBag));
         header.add(DisplayNames.getEmojiName(side == SignalSide.BUY ? IconType.RedDot : IconType.GreenDot));
         header.add(DisplayNames.getEmojiName(IconType.Minus));
         break;
      case 4:
         header.add(DisplayNames.getEmojiName(IconType.BalanceScale));
         header.add("TTW IMBALANCE");
         header.add(DisplayNames.getEmojiName(IconType.BalanceScale));
         header.add(DisplayNames.getEmojiName(side == SignalSide.BUY ? IconType.GreenDot : IconType.RedDot));
         header.add(DisplayNames.getEmojiName(IconType.ArrowTurnUp));
         break;
      case 5:
         header.add(DisplayNames.getEmojiName(IconType.BalanceScale));
         header.add("TTW IMBALANCE");
         header.add(DisplayNames.getEmojiName(IconType.BalanceScale));
         header.add(DisplayNames.getEmojiName(side == SignalSide.BUY ? IconType.GreenDot : IconType.RedDot));
         header.add(DisplayNames.getEmojiName(IconType.ArrowTurnDown));
         break;
      case 6:
         header.add(DisplayNames.getEmojiName(IconType.BalanceScale));
         header.add("TTW IMBALANCE ZERO-CROSS");
         header.add(DisplayNames.getEmojiName(IconType.BalanceScale));
         header.add(DisplayNames.getEmojiName(side == SignalSide.BUY ? IconType.GreenDot : IconType.RedDot));
         header.add(DisplayNames.getEmojiName(IconType.CrossedSwords));
         break;
      case 7:
         header.add(DisplayNames.getEmojiName(IconType.Runner));
         header.add("TTW VOLUME SPIKE");
         header.add(DisplayNames.getEmojiName(IconType.Runner));
         header.add(DisplayNames.getEmojiName(side == SignalSide.BUY ? IconType.GreenDot : IconType.RedDot));
         break;
      case 8:
         header.add(DisplayNames.getEmojiName(IconType.SnowCappedMountain));
         header.add("TTW HIDDEN ORDER");
         header.add(DisplayNames.getEmojiName(IconType.SnowCappedMountain));
         header.add(DisplayNames.getEmojiName(side == SignalSide.BUY ? IconType.RedDot : IconType.GreenDot));
         break;
      case 9:
         header.add(DisplayNames.getEmojiName(IconType.SnowCappedMountain));
         header.add("TTW ICEBERG DEVELOPMENT");
         header.add(DisplayNames.getEmojiName(IconType.SnowCappedMountain));
         header.add(DisplayNames.getEmojiName(side == SignalSide.BUY ? IconType.RedDot : IconType.GreenDot));
         break;
      case 10:
         header.add(DisplayNames.getEmojiName(IconType.Broom));
         header.add("TTW SWEEP");
         header.add(DisplayNames.getEmojiName(IconType.Broom));
         header.add(DisplayNames.getEmojiName(side == SignalSide.BUY ? IconType.GreenDot : IconType.RedDot));
         break;
      case 11:
         header.add(DisplayNames.getEmojiName(IconType.FinishFlag));
         header.add("TTW ABSORPTION");
         header.add(DisplayNames.getEmojiName(IconType.FinishFlag));
         header.add(DisplayNames.getEmojiName(side == SignalSide.BUY ? IconType.GreenDot : IconType.RedDot));
         break;
      case 12:
         header.add(DisplayNames.getEmojiName(side == SignalSide.BUY ? IconType.ChartUp : IconType.ChartDown));
         header.add("TTW PRICE ALERT");
         header.add(DisplayNames.getEmojiName(side == SignalSide.BUY ? IconType.ChartUp : IconType.ChartDown));
         header.add(DisplayNames.getEmojiName(side == SignalSide.BUY ? IconType.GreenDot : IconType.RedDot));
         break;
      case 13:
         header.add(DisplayNames.getEmojiName(IconType.EjectButton));
         header.add("TTW V-DELTA");
         header.add(DisplayNames.getEmojiName(IconType.EjectButton));
         header.add(DisplayNames.getEmojiName(side == SignalSide.BUY ? IconType.GreenDot : IconType.RedDot));
         break;
      case 14:
         header.add(DisplayNames.getEmojiName(IconType.CrossedSwords));
         header.add("TTW V-DELTA ZERO-CROSS");
         header.add(DisplayNames.getEmojiName(IconType.CrossedSwords));
         header.add(DisplayNames.getEmojiName(side == SignalSide.BUY ? IconType.GreenDot : IconType.RedDot));
         break;
      case 15:
         header.add(DisplayNames.getEmojiName(IconType.EjectButton));
         header.add("TTW V-DELTA ABS");
         header.add(DisplayNames.getEmojiName(IconType.EjectButton));
         header.add(DisplayNames.getEmojiName(side == SignalSide.BUY ? IconType.GreenDot : IconType.RedDot));
         break;
      }

      lines.add(header.toString());
      // Only the text before the first '@' is shown, e.g. "ESZ4@dxfeed" gives "ESZ4". The five
      // leading spaces indent each detail line under the header.
      lines.add(String.format("%s*%s*: %s", "     ", "Instrument", instrument.split("@")[0]));

      String label = "";
      // Types mapped to 4, 5 and 7 label the value "Direction", and all others use "Side".
      switch(OrdinalMap.ordinalMap[signalType - 1]) {
         case 4:
         case 5:
         case 7: label = "Direction"; break;
         default: label = "Side";
      }

      String value = "";
      // Types 4 and 5 show the same arrow as their header whatever the side. Types 7 and 15 spell
      // the side as BUY or SELL, and the rest as ASK or BID. Any side mapped to something other
      // than 1 counts as SELL or BID.
      switch (OrdinalMap.ordinalMap[signalType - 1]) {
         case 4: value = DisplayNames.getEmojiName(IconType.ArrowTurnUp); break;
         case 5: value = DisplayNames.getEmojiName(IconType.ArrowTurnDown); break;

         case 15:
         case 7:
            switch (OrdinalMap.sideOrdinalMap[side - 1]) {
               case 1:
                  value = "BUY";
                  break;
               default:
                  value = "SELL";
            }
            break;
         default:
            switch (OrdinalMap.sideOrdinalMap[side - 1]) {
               case 1:
                  value = "ASK";
                  break;
               default:
                  value = "BID";
            }
      }

      lines.add(String.format("%s*%s*: %s", "     ", label, value));
      // Extra lines follow the map's own iteration order, so a LinkedHashMap keeps them in
      // insertion order.
      for (Map.Entry<String, String> entry : fields.entrySet()) {
         lines.add(String.format("%s*%s*: %s", "     ", entry.getKey(), entry.getValue()));
      }
      this.sender.send(new BotMessage(botToken, chatId, lines.toString()));
   }

   public final void disconnect() {
      this.sender.stop();
   }
}
