CREATE TABLE category (cateid INTEGER PRIMARY KEY, dstname TEXT, srcname TEXT, iconName TEXT);
CREATE TABLE phrase (id INTEGER PRIMARY KEY, srcphrase TEXT, dstphrase TEXT, cateid INTEGER);
CREATE TABLE Conversations (id INTEGER PRIMARY KEY, cate INTEGER, sentence TEXT);
INSERT INTO category VALUES (1, 'Greetings', 'การทักทาย', 'greetings'), (2, 'Shopping', 'การซื้อของ', 'shopping'), (3, 'Travel', 'การเดินทาง', 'travel');
INSERT INTO phrase VALUES
 (1, 'Hello', 'สวัสดี', 1), (2, 'How are you?', 'สบายดีไหม', 1), (3, 'I am fine, thank you.', 'สบายดี ขอบคุณ', 1), (4, 'Goodbye', 'ลาก่อน', 1),
 (5, 'How much is this?', 'อันนี้ราคาเท่าไหร่', 2), (6, 'It is too expensive.', 'แพงเกินไป', 2), (7, 'Can you give me a discount?', 'ลดราคาได้ไหม', 2),
 (8, 'Where is the station?', 'สถานีอยู่ที่ไหน', 3), (9, 'Turn left here.', 'เลี้ยวซ้ายที่นี่', 3), (10, 'Thank you very much.', 'ขอบคุณมาก', 3);
INSERT INTO Conversations VALUES (1, 1, '1,2,3,4'), (2, 2, '5,6,7'), (3, 3, '8,9,10');
