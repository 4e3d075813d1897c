CREATE TABLE Flashcard_Pack (ID INTEGER PRIMARY KEY, NAME TEXT, LAST_LEARN TEXT, CURRENT_TURN INTEGER DEFAULT 0, IMAGE TEXT, PRICE REAL DEFAULT 0, IS_BOUGHT INTEGER DEFAULT 0);
CREATE TABLE Flashcard_Word (ID INTEGER PRIMARY KEY AUTOINCREMENT, PACK_ID INTEGER, WORD TEXT, TYPE TEXT, PRONUNCIATION TEXT, ENGLISH_MEAN TEXT, VIETNAMESE_MEAN TEXT, EXAMPLE TEXT, IS_LEARNED INTEGER DEFAULT 0, LAST_LEARN TEXT, NEXT_LEARN TEXT, NEXT_TURN INTEGER DEFAULT 0, LEVEL_SHORT INTEGER DEFAULT 0, LEVEL_LONG INTEGER DEFAULT 0);
INSERT INTO Flashcard_Pack (ID, NAME, IMAGE, PRICE, IS_BOUGHT) VALUES
 (-1, 'Saved words', 'saved', 0, 1),
 (1, 'Everyday words', 'everyday', 0, 1),
 (2, 'Business English', 'business', 0.99, 0);
INSERT INTO Flashcard_Word (PACK_ID, WORD, TYPE, PRONUNCIATION, ENGLISH_MEAN, VIETNAMESE_MEAN, EXAMPLE, IS_LEARNED, NEXT_LEARN) VALUES
 (1, 'apple', 'n.', '[ˈæpəl]', 'a round fruit', 'แอปเปิล', 'I eat an apple.', 1, '2020/01/01 00:00:00'),
 (1, 'book', 'n.', '[bʊk]', 'a written work', 'หนังสือ', 'I read a book.', 1, '2020/01/01 00:00:00'),
 (1, 'cat', 'n.', '[kæt]', 'a small pet animal', 'แมว', 'The cat sleeps.', 1, '2020/01/01 00:00:00'),
 (1, 'dog', 'n.', '[dɔːɡ]', 'a pet animal that barks', 'สุนัข', 'The dog runs.', 1, '2099/01/01 00:00:00'),
 (1, 'eat', 'v.', '[iːt]', 'to take in food', 'กิน', 'We eat rice.', 1, '2099/01/01 00:00:00'),
 (1, 'fish', 'n.', '[fɪʃ]', 'an animal that lives in water', 'ปลา', 'Fish swim.', 0, NULL),
 (1, 'good', 'adj.', '[ɡʊd]', 'of high quality', 'ดี', 'A good day.', 0, NULL),
 (1, 'house', 'n.', '[haʊs]', 'a building to live in', 'บ้าน', 'My house is small.', 0, NULL),
 (1, 'morning', 'n.', '[ˈmɔːrnɪŋ]', 'the early part of the day', 'ตอนเช้า', 'Good morning!', 0, NULL),
 (1, 'rain', 'n.', '[reɪn]', 'water falling from clouds', 'ฝน', 'The rain stops.', 0, NULL),
 (1, 'school', 'n.', '[skuːl]', 'a place to learn', 'โรงเรียน', 'I go to school.', 0, NULL),
 (1, 'water', 'n.', '[ˈwɔːtər]', 'a clear liquid', 'น้ำ', 'Drink water.', 0, NULL),
 (2, 'contract', 'n.', '[ˈkɑːntrækt]', 'a written agreement', 'สัญญา', 'Sign the contract.', 0, NULL),
 (2, 'meeting', 'n.', '[ˈmiːtɪŋ]', 'a planned gathering', 'การประชุม', 'The meeting starts at nine.', 0, NULL),
 (2, 'profit', 'n.', '[ˈprɑːfɪt]', 'money gained', 'กำไร', 'The profit grew.', 0, NULL);
